/*
 * Typed get and put helpers over the store provided by PreferenceStore, where every put commits at
 * once. String, map and object values are encrypted through StringCipherUtil on write and
 * decrypted on read, while ints, longs and booleans are stored as they are. Maps and objects are
 * turned into JSON text before encryption.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceHelper extends PreferenceStore {

    public PreferenceHelper() {
    }

    public PreferenceHelper(String storeName) {
        super(storeName);
    }

    public void putString(String key, String value) {
        this.getEditor().putString(key, value).commit();
    }

    /**
     * Returns an empty string when the key is missing or holds an empty value, without calling
     * decrypt.
     */
    public String getDecryptedString(String key) {
        String encryptedString = this.getPrefs().getString(key, "");
        if (!TextUtils.isEmpty(encryptedString)) {
            return StringCipherUtil.decrypt(encryptedString);
        }
        else {
            return "";
        }
    }

    public int getInt(String key, int defaultValue) {
        return this.getPrefs().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        this.getEditor().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        this.getEditor().putLong(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        this.getEditor().putBoolean(key, value).commit();
    }

    /**
     * Same as the one-argument form, except that a missing or empty value yields defValue.
     */
    public String getDecryptedString(String key, String defValue) {
        String encryptedString = this.getPrefs().getString(key, "");
        if (!TextUtils.isEmpty(encryptedString)) {
            return StringCipherUtil.decrypt(encryptedString);
        }
        else {
            return defValue;
        }
    }

    public void putEncryptedString(String key, String value) {
        this.getEditor().putString(key, StringCipherUtil.encrypt(value)).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.getPrefs().getBoolean(key, defaultValue);
    }

    /**
     * All entries go into one JSONObject wrapped in a one-element array, so a map {a=1, b=2} is
     * stored, encrypted, as [{"a":1,"b":2}]. An entry that JSONObject rejects is logged and
     * skipped.
     */
    public void putIntMap(String key, OrderedMap<String, Integer> map) {
        JSONArray jsonArray = new JSONArray();
        Iterator<Map.Entry<String, Integer>> iterator = map.entrySet().iterator();
        JSONObject jsonObject = new JSONObject();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> next = iterator.next();
            try {
                jsonObject.put(next.getKey(), next.getValue());
            }
            catch (JSONException e) {
                Logger2.error(e.getMessage());
            }
        }
        jsonArray.put(jsonObject);
        this.putEncryptedString(key, jsonArray.toString());
    }

    public boolean getBoolean(String key) {
        return this.getPrefs().getBoolean(key, false);
    }

    /**
     * Reads every object in the array, so both the one-object form written by putIntMap and a
     * longer array will load.
     */
    public OrderedMap<String, Integer> getIntMap(String key) {
        OrderedMap<String, Integer> map = new OrderedMap<String, Integer>(20);
        String decryptedString = this.getDecryptedString(key, "");
        try {
            // A missing key yields an empty string, which JSONArray cannot parse. The exception is
            // logged and the empty map is returned.
            JSONArray jsonArray = new JSONArray(decryptedString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONArray names = jsonObject.names();
                if (names != null) {
                    for (int j = 0; j < names.length(); j++) {
                        String string = names.getString(j);
                        map.put(string, jsonObject.getInt(string));
                    }
                }
            }
        }
        catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        return map;
    }

    /**
     * Returns null when nothing is stored. Otherwise the decrypted JSON goes to holder.fromJson.
     */
    public <T> T getObject(String key, Class<T> classOfT) {
        String decryptedString = this.getDecryptedString(key);
        if (!TextUtils.isEmpty(decryptedString)) {
            return holder.fromJson(decryptedString, classOfT);
        }
        else {
            return null;
        }
    }

    public void putObject(String key, Object value) {
        String jsonString = holder.toJson(value);
        // An empty JSON string is not stored, so the previous value under the key stays.
        if (!TextUtils.isEmpty(jsonString)) {
            this.putEncryptedString(key, jsonString);
        }
    }

    public long getLong(String key) {
        // A missing key reads as 0.
        return this.getPrefs().getLong(key, 0);
    }
}
