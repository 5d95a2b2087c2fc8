package com.huawei.hms.mlsdk.synthesis;

import okhttp3.Response;

/**
 * The network request status.
 */
public class NetworkResult {
    /**
     * Defaults to 0 until setErrorCode is called.
     */
    public int errorCode;

    /**
     * Stays null on failure. Callers branch on null here before reading the error code and
     * message.
     */
    public Response response = null;

    public String errorMessage;

    /**
     * Obtains the cause of request failure.
     *
     * @return Error code
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Sets an error code.
     *
     * @param code Error code
     * @return Self
     */
    public NetworkResult setErrorCode(int code) {
        this.errorCode = code;
        return this;
    }

    /**
     * Returns this so the setters can be chained.
     */
    public NetworkResult setResponse(Response response) {
        this.response = response;
        return this;
    }

    /**
     * Sets an error message.
     *
     * @param errorMessage Error message
     * @return Self
     */
    public NetworkResult setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    /**
     * Returns the error message.
     *
     * @return Error message
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the response received, or null if none was set.
     */
    public Response getResponse() {
        return response;
    }
}
