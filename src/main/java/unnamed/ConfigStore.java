package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The connect configuration as JSON; empty when it can't be read.
 */
public class ConfigStore {
    public JSONObject config;

    public ConfigStore(String json) {
        try {
            config = new JSONObject(json);
        } catch (JSONException e) {
            config = new JSONObject();
        }
    }
}
