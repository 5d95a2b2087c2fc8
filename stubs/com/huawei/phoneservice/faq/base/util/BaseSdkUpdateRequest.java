/*
 * Stand-in for the vendor feedback SDK's update listener base (BaseSdkUpdateRequest): it carries
 * the request to retry and hears each new parameter value the host sets through FaqSdk.setSdk.
 */
package com.huawei.phoneservice.faq.base.util;

public abstract class BaseSdkUpdateRequest<T> {
    public final T data;

    public BaseSdkUpdateRequest(T data) {
        this.data = data;
    }

    public abstract void onCallback(String key, String oldValue, String newValue, T data);

    void onUpdate(String key, String oldValue, String newValue) {
        onCallback(key, oldValue, newValue, data);
    }
}
