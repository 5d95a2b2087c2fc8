/*
 * Wraps a private-mode (0) SharedPreferences file and holds a GsonSerializer as its converter. The
 * no-argument constructor names the file "spf_" plus the variant plus the runtime class's simple
 * name, so each subclass gets its own file.
 */
package unnamed;

import android.content.SharedPreferences;

public class PreferenceStore {
    public final JsonConverter holder = new GsonSerializer();
    public final String prefsName = "spf_" + AppContext.getVariant();
    public final SharedPreferences prefs;

    public PreferenceStore() {
        prefs = AppContext.getContext().getSharedPreferences(prefsName +
                getClass().getSimpleName(), 0);
    }

    //构造方法重载
    public PreferenceStore(String prefsName) {
        // The parameter shadows the prefsName field, which keeps its default value here.
        prefs = AppContext.getContext().getSharedPreferences(prefsName, 0);
    }


    public final SharedPreferences.Editor getEditor() {
        return this.prefs.edit();
    }

    public final SharedPreferences getPrefs() {
        return this.prefs;
    }
}
