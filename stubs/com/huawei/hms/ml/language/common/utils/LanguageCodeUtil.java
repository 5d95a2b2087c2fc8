/*
 * Stand-in for the vendor ML SDK's LanguageCodeUtil: which on-device engine serves a language.
 * Chinese variants are converted from and to "zh"; the Bolt engine pairs English with the
 * languages of its model ids; the others go to the second engine.
 */
package com.huawei.hms.ml.language.common.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class LanguageCodeUtil {
    public static final Set<String> ZH_SET = new HashSet<>(Arrays.asList("zh-HK", "zh-TW"));
    public static final Set<String> NOAH_SET = new HashSet<>(Arrays.asList("zh", "fr", "ru", "it", "es", "de",
            "ar", "pt", "tr", "ja", "th", "da", "fi", "ko", "ms", "pl", "no", "sv", "nl"));
    public static final Set<String> MTTL_SET = new HashSet<>(Arrays.asList("el", "hu", "ro", "cs", "sr", "hi"));

    public static Set<String> getZHSet() {
        return ZH_SET;
    }

    public static Set<String> getNoahSet() {
        return NOAH_SET;
    }

    public static Set<String> getMttlSet() {
        return MTTL_SET;
    }
}
