/*
 * Login response wrapper that carries AccountInfo and decides whether the response counts as
 * failed.
 */
package com.huawei.hmsmanager.data.model;

import com.huawei.hmsmanager.data.bean.AccountInfo;

import unnamed.ApiError;
import unnamed.ApiResponse2;
import unnamed.ResultCode;

public class AccountModel extends ApiResponse2 {
    public AccountInfo data;

    @Override
    public ApiError error() {
        // A null result means success. An OK code with no data still fails through
        // ApiError.noData(), and any other code becomes an error built from the code and message.
        if (ResultCode.OK.getCode().equals(code)) {
            return this.data == null ? ApiError.noData() : null;
        } else {
            return new ApiError(this.code, this.msg);
        }
    }

    public AccountInfo getData() {
        return this.data;
    }

    public void setData(AccountInfo data) {
        this.data = data;
    }
}
