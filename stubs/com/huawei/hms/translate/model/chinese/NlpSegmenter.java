/*
 * Stand-in for the vendor's native Chinese word segmenter (NLPOR), which is loaded only for models
 * that ship its data folder CBG_DATA; none here do. init loads nothing and the engine exits
 * cleanly.
 */
package com.huawei.hms.translate.model.chinese;

import java.io.UnsupportedEncodingException;

public class NlpSegmenter {
    public static class Engine {
        public int ExitNLPOR() {
            return 0;
        }
    }

    public final Engine nlpEngine = new Engine();

    public void init(String modelFolderPath, String resourcePath) throws UnsupportedEncodingException {
    }
}
