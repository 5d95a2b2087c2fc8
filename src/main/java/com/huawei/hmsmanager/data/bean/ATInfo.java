/*
 * Holds the three values of a token response (access token, refresh token and HMS uid), which the
 * presenter reads when it builds account info and when it copies tokens onto a login result.
 */
package com.huawei.hmsmanager.data.bean;

public class ATInfo {
    public String accessToken;
    public String refreshToken;
    public String hmsUid;

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getHmsUid() {
        return this.hmsUid;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setHmsUid(String hmsUid) {
        this.hmsUid = hmsUid;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
