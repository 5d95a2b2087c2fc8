/*
 * Plain account bean holding tokens, user identity, profile fields such as nickname and avatar,
 * and error fields that Gson fills from a response. The presenter creates one with only the user
 * id and both tokens set and hands it to the user manager, while error and subError carry any
 * failure details a response includes.
 */
package com.huawei.hmsmanager.data.bean;

import com.google.gson.annotations.SerializedName;

public class AccountInfo {
    public String accessToken;
    public int ageGroupFlag;
    public String avatar;
    public String error;
    /**
     * Gson reads this from the JSON key error_description; fields without the annotation use their
     * Java names as keys.
     */
    @SerializedName("error_description")
    public String errorDescription;
    public String hmsUid;
    public String nickName;
    public String refreshToken;
    /**
     * Read from sub_error; as a primitive it stays 0 when the key is absent from the response.
     */
    @SerializedName("sub_error")
    public int subError;
    public long tokenRefreshTime;
    /**
     * The presenter stores the HMS uid here, so this can hold the same value as hmsUid.
     */
    public String userId;

    public String getAccessToken() {
        return this.accessToken;
    }

    public int getAgeGroupFlag() {
        return this.ageGroupFlag;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getError() {
        return this.error;
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    public String getHmsUid() {
        return this.hmsUid;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public int getSubError() {
        return this.subError;
    }

    public long getTokenRefreshTime() {
        return this.tokenRefreshTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAgeGroupFlag(int ageGroupFlag) {
        this.ageGroupFlag = ageGroupFlag;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setHmsUid(String hmsUid) {
        this.hmsUid = hmsUid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSubError(int subError) {
        this.subError = subError;
    }

    public void setTokenRefreshTime(long tokenRefreshTime) {
        this.tokenRefreshTime = tokenRefreshTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
