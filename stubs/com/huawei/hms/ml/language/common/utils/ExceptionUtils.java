/*
 * Stand-in for the vendor ML SDK's ExceptionUtils: any failure as an MLException, code 2 unless
 * it is one already.
 */
package com.huawei.hms.ml.language.common.utils;

import com.huawei.hms.mlsdk.common.MLException;

public class ExceptionUtils {
    public static MLException getMlException(Exception e) {
        return e instanceof MLException ? (MLException) e : new MLException(e.getMessage(), 2);
    }
}
