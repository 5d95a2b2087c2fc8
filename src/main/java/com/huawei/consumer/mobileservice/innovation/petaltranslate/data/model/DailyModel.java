/*
 * API response carrying a DailyBean as its data; the other response fields come from ApiResponse2.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.data.model;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.DailyBean;

import unnamed.ApiResponse2;

/**
 * 每日一句model
 */
public class DailyModel extends ApiResponse2 {
    public DailyBean data;

    public DailyBean getData() {
        return this.data;
    }

    public void setData(DailyBean data) {
        this.data = data;
    }
}
