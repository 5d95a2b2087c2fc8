/*
 * HashMap preloaded at construction with one voice name entry under the key "female".
 */
package unnamed;

import java.util.HashMap;

public final class VoiceNameMap extends HashMap<String, String> {
    public VoiceNameMap() {
        super();
        put("female", "it-IT-st-1");
    }
}
