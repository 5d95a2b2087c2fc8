/*
 * Token response wrapper whose data holds the access token, refresh token and uid read by the
 * presenter.
 */
package com.huawei.hmsmanager.data.model;

import com.huawei.hmsmanager.data.bean.ATInfo;

import unnamed.ApiResponse2;

public class ATModel extends ApiResponse2 {
    public ATInfo data;

    public ATInfo getData() {
        return this.data;
    }

    public void setData(ATInfo data) {
        this.data = data;
    }
}
