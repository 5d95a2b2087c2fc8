package com.huawei.hms.mlsdk.translate.utils;

import com.huawei.hms.ml.language.common.utils.ModelConstant;

/**
 * The level of the model a language pair needs, 2 unless ModelConstant says otherwise.
 */
public class ModelLevelUtils {
    public static int getModelLevel(String modelName) {
        Integer level = ModelConstant.MODEL_LEVEL_MAP.get(modelName);
        return level == null ? 2 : level;
    }
}
