/*
 * HashMap that maps "female" and "male" to fixed voice id strings, filled at construction and
 * changeable afterwards like any HashMap.
 */
package unnamed;

import java.util.HashMap;

public final class VoiceMap extends HashMap<String, String> {
    public VoiceMap() {
        put("female", "en-US-st-bee-1");
        put("male", "en-US-st-eagle-2");
    }
}
