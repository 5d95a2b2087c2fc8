package unnamed;

import java.util.HashMap;

/**
 * Map from a gender key to a voice identifier, filled with two entries.
 */
public final class GenderVoiceMap extends HashMap<String, String> {
    public GenderVoiceMap() {
        put("female", "zh-Hans-st-1");
        put("male", "zh-Hans-st-2");
    }
}
