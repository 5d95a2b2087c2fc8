package com.huawei.hms.mlkit.langdetect;

/**
 * Used to reference resource ids
 *
 */
public final class R {
    public static final class string {
        public static final int app_name = 2131755138;
    }
}
