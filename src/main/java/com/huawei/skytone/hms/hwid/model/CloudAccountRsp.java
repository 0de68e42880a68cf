/*
 * Carries account fields from a cloud response. Each setter returns the same instance, so calls
 * can be chained. Only some fields have getters: uid, display name, both country codes, age range
 * and head picture URL. HwAccountBuilder.buildFromCloud copies the uid, display name, both country
 * codes and head picture URL into an HwAccount.
 */
package com.huawei.skytone.hms.hwid.model;

public class CloudAccountRsp {
    /**
     * Stays 0 until setAgeRange is called, since int fields default to zero.
     */
    private int ageRange;
    private String accessToken;
    private String authorizationCode;
    private String displayName;
    private String email;
    private String openId;
    private String serviceCountryCode;
    private String countryCode;
    private String uid;
    private String headPicUrl;

    public CloudAccountRsp setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
        return this;
    }

    public CloudAccountRsp setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
        return this;
    }

    public CloudAccountRsp setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public CloudAccountRsp setAgeRange(int ageRange) {
        this.ageRange = ageRange;
        return this;
    }

    public CloudAccountRsp setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public CloudAccountRsp setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public CloudAccountRsp setEmail(String email) {
        this.email = email;
        return this;
    }

    public CloudAccountRsp setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public CloudAccountRsp setServiceCountryCode(String serviceCountryCode) {
        this.serviceCountryCode = serviceCountryCode;
        return this;
    }

    public int getAgeRange() {
        return ageRange;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns serviceCountryCode, which is set through setServiceCountryCode and is kept apart
     * from countryCode.
     */
    public String getServiceCountryCode2() {
        return serviceCountryCode;
    }

    /**
     * Returns countryCode, set only through setCountryCode below. It is not derived from
     * serviceCountryCode.
     */
    public String getCountryCode2() {
        return countryCode;
    }

    public CloudAccountRsp setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

}
