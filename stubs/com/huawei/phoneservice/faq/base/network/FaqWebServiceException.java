/*
 * Stand-in for the vendor feedback SDK's FaqWebServiceException: the server answered with an
 * error status (errorCode, e.g. 401 for a refused access token).
 */
package com.huawei.phoneservice.faq.base.network;

public class FaqWebServiceException extends Exception {
    public final int errorCode;

    public FaqWebServiceException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
