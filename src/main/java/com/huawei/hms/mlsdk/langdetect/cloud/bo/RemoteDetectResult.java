package com.huawei.hms.mlsdk.langdetect.cloud.bo;

import com.huawei.hms.ml.common.utils.KeepOriginal;

import java.util.ArrayList;
import java.util.List;

/**
 * Result object.
 *
 */
public class RemoteDetectResult {
    /**
     * Empty list by default, so getLanguages is not null unless reassigned; id stays null until
     * set.
     */
    @KeepOriginal
    public List<Language> languages = new ArrayList<>();

    @KeepOriginal
    public String id;

    /**
     * Get the detection language object.
     * @return Detection language object.
     */
    public List<Language> getLanguages() {
        return languages;
    }
}
