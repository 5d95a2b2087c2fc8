/*
 * Maps between BCP 47 language tags and two integer scales: the model modes (CN, RM, JK) that
 * choose a recognition model, and the per-language codes that languageCodeToBcp47 turns back into
 * tags. The two scales reuse numbers with different meanings: 9 is both the JK mode and the
 * Japanese code, and 4 is both the RM mode and the Portuguese code.
 */
package com.huawei.hms.mlkit.ocr.impl;

public class LanguageCode {
    public static final int LANGUAGE_MODE_CN = 1;

    public static final int LANGUAGE_MODE_JK = 9;

    public static final int LANGUAGE_MODE_RM = 4;

    public static final String LANGUAGE_STRING_ZH = "zh";

    public static final int LANGUAGE_CODE_ZH = 1;

    public static final int LANGUAGE_CODE_EN = 3;

    public static final int LANGUAGE_CODE_ES = 2;

    public static final int LANGUAGE_CODE_FR = 7;

    public static final int LANGUAGE_CODE_IT = 5;

    public static final int LANGUAGE_CODE_PT = 4;

    public static final int LANGUAGE_CODE_DE = 6;

    public static final int LANGUAGE_CODE_RU = 8;

    public static final int LANGUAGE_CODE_JA = 9;

    public static final int LANGUAGE_CODE_KO = 10;

    /**
     * Chinese gives CN, Japanese and Korean give JK, and every other tag, listed or not, gives RM.
     * Matching is exact and case-sensitive, so "EN" or "zh-CN" also give RM, and a null tag throws
     * NullPointerException, as any switch on a String does.
     */
    public static int bcp47ToLanguageMode(String language) {
        int languageMode;
        switch (language) {
            case "zh":
                languageMode = LANGUAGE_MODE_CN;
                break;
            case "en":
                languageMode = LANGUAGE_MODE_RM;
                break;
            case "es":
            case "pt":
            case "it":
            case "de":
            case "fr":
            case "ru":
            case "rm":
                languageMode = LANGUAGE_MODE_RM;
                break;
            case "ja":
            case "ko":
                languageMode = LANGUAGE_MODE_JK;
                break;
            default:
                languageMode = LANGUAGE_MODE_RM;
                break;
        }
        return languageMode;
    }

    /**
     * Unmatched codes reach the default, so LANGUAGE_CODE_ZH (1) and any value outside 1 to 10
     * both return "zh". For example, 8 gives "ru" and 0 gives "zh".
     */
    public static String languageCodeToBcp47(int languageCode) {
        String local;
        switch (languageCode) {
            case LANGUAGE_CODE_EN:
                local = "en";
                break;
            case LANGUAGE_CODE_ES:
                local = "es";
                break;
            case LANGUAGE_CODE_PT:
                local = "pt";
                break;
            case LANGUAGE_CODE_IT:
                local = "it";
                break;
            case LANGUAGE_CODE_DE:
                local = "de";
                break;
            case LANGUAGE_CODE_FR:
                local = "fr";
                break;
            case LANGUAGE_CODE_RU:
                local = "ru";
                break;
            case LANGUAGE_CODE_JA:
                local = "ja";
                break;
            case LANGUAGE_CODE_KO:
                local = "ko";
                break;
            default:
                local = LANGUAGE_STRING_ZH;
                break;
        }
        return local;
    }
}
