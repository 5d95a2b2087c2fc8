/*
 * Stand-in for the vendor ML SDK's RestErrorResponse: the JSON body of a refused cloud request.
 */
package com.huawei.hms.ml.language.common.base;

public class RestErrorResponse {
    public String retCode;
    public String retMsg;

    public String getRetCode() {
        return retCode;
    }
}
