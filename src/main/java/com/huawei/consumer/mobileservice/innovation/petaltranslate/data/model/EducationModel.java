/*
 * API response whose data is an EducationBean page; the remaining response fields are inherited
 * from ApiResponse2.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.data.model;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.EducationBean;

import unnamed.ApiResponse2;

/**
 * 英文教育model
 */
public class EducationModel extends ApiResponse2 {
    public EducationBean data;

    public EducationBean getData() {
        return this.data;
    }

    public void setData(EducationBean data) {
        this.data = data;
    }
}
