/*
 * The one request a language screen makes: load languages, given options.
 */
package unnamed;

import android.content.Context;

public interface LanguagePresenterContract {
    void loadLanguages(Context context, String options);
}
