/*
 * API response whose data is a PrivacyBean, with a toString showing data and the inherited code
 * and msg.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.data.model;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.PrivacyBean;

import unnamed.ApiResponse2;

/**
 * @describe 隐私协议model
 */
public class PrivacyModel extends ApiResponse2 {
    public PrivacyBean data;

    public PrivacyBean getData() {
        return this.data;
    }

    public void setData(PrivacyBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // PrivacyBean has no toString of its own, so data prints as a class name and hash, or as
        // null.
        return "PrivacyModel{data=" + data + ", code='" + code + '\'' + ", msg='" + msg + '\'' + '}';
    }
}
