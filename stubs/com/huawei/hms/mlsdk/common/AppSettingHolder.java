/*
 * Stand-in for the vendor ML SDK's AppSettingHolder: an (application key, setting) pair used as a
 * cache key.
 */
package com.huawei.hms.mlsdk.common;

import java.util.Objects;

public class AppSettingHolder<T> {
    public final String appKey;
    public final T setting;

    public AppSettingHolder(String appKey, T setting) {
        this.appKey = appKey;
        this.setting = setting;
    }

    public static <T> AppSettingHolder<T> create(String appKey, T setting) {
        return new AppSettingHolder<>(appKey, setting);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppSettingHolder && Objects.equals(appKey, ((AppSettingHolder<?>) o).appKey)
                && Objects.equals(setting, ((AppSettingHolder<?>) o).setting);
    }

    @Override
    public int hashCode() {
        return Objects.hash(appKey, setting);
    }
}
