/*
 * Holds user-terms and privacy-terms records as two parallel sets of five fields: an id, a view
 * url, a signed version, a current version and an authorisation status. The url and version
 * strings start empty, so an unfilled bean returns "" from those getters rather than null, while
 * ids and statuses start at 0. Getters and setters add no checks or conversions, and nothing here
 * compares the signed version with the current one.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean;

/**
 * @describe 隐私协议bean
 */
public class PrivacyBean {

    /**
     * 用户协议的id
     */
    public long userTermsId;

    /**
     * 用户协议查看的url
     */
    public String userTermsUrl = "";

    /**
     * 用户协议的签署版本
     */
    public String signUserTermsVersion = "";

    /**
     * 用户协议的版本
     */
    public String userTermsVersion = "";

    /**
     * 用户协议的授权状态
     */
    public int userTermsAuthStatus;

    /**
     * 隐私协议的id
     */
    public long privacyTermsId;

    /**
     * 隐私协议查看的url
     */
    public String privacyTermsUrl = "";

    /**
     * 隐私协议的签署版本
     */
    public String signPrivacyTermsVersion = "";

    /**
     * 隐私协议的版本
     */
    public String privacyTermsVersion = "";

    /**
     * 隐私协议授权状态
     */
    public int privacyTermsAuthStatus;

    /**
     * Returns the stored int as is; 0 is also what a bean whose status was never set returns.
     */
    public int getPrivacyTermsAuthStatus() {
        return privacyTermsAuthStatus;
    }

    public long getPrivacyTermsId() {
        return privacyTermsId;
    }

    public String getPrivacyTermsUrl() {
        return privacyTermsUrl;
    }

    public String getPrivacyTermsVersion() {
        return privacyTermsVersion;
    }

    public String getSignPrivacyTermsVersion() {
        return signPrivacyTermsVersion;
    }

    public String getSignUserTermsVersion() {
        return signUserTermsVersion;
    }

    public int getUserTermsAuthStatus() {
        return userTermsAuthStatus;
    }

    public long getUserTermsId() {
        return userTermsId;
    }

    public String getUserTermsUrl() {
        return userTermsUrl;
    }

    public String getUserTermsVersion() {
        return userTermsVersion;
    }

    public void setPrivacyTermsAuthStatus(int privacyTermsAuthStatus) {
        this.privacyTermsAuthStatus = privacyTermsAuthStatus;
    }

    public void setPrivacyTermsId(long privacyTermsId) {
        this.privacyTermsId = privacyTermsId;
    }

    /**
     * Accepts null, which replaces the empty-string default. The same holds for every string
     * setter here, so after a setter runs, readers cannot count on a non-null url or version.
     */
    public void setPrivacyTermsUrl(String privacyTermsUrl) {
        this.privacyTermsUrl = privacyTermsUrl;
    }

    public void setPrivacyTermsVersion(String privacyTermsVersion) {
        this.privacyTermsVersion = privacyTermsVersion;
    }

    public void setSignPrivacyTermsVersion(String signPrivacyTermsVersion) {
        this.signPrivacyTermsVersion = signPrivacyTermsVersion;
    }

    public void setSignUserTermsVersion(String signUserTermsVersion) {
        this.signUserTermsVersion = signUserTermsVersion;
    }

    public void setUserTermsAuthStatus(int userTermsAuthStatus) {
        this.userTermsAuthStatus = userTermsAuthStatus;
    }

    public void setUserTermsId(long userTermsId) {
        this.userTermsId = userTermsId;
    }

    public void setUserTermsUrl(String userTermsUrl) {
        this.userTermsUrl = userTermsUrl;
    }

    public void setUserTermsVersion(String userTermsVersion) {
        this.userTermsVersion = userTermsVersion;
    }
}
