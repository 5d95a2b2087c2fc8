/*
 * Stand-in for the vendor ML SDK's ModelConstant: the model level of languages whose models are
 * not of the default level 2; none here.
 */
package com.huawei.hms.ml.language.common.utils;

import java.util.Collections;
import java.util.Map;

public class ModelConstant {
    public static final Map<String, Integer> MODEL_LEVEL_MAP = Collections.emptyMap();
}
