package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the fields of a request body, sent as a JSON object.
 */
public class RequestParamsBuilder {
    public final Map<String, Object> params = new LinkedHashMap<>();

    public RequestParamsBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> build() {
        return params;
    }
}
