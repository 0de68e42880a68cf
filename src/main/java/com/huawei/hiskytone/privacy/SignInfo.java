/*
 * Serializable record of one agreement's signing state as the server returns it: what was signed
 * (type, country, language, version, time, agreement) and what the server reports now (latest
 * version and whether a new signature is needed). fromJson builds it field by field from a
 * JSONObject. equals and hashCode cover all eight fields, so two records are equal only when every
 * value matches.
 */
package com.huawei.hiskytone.privacy;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInfo implements Serializable {

    /**
     * Fixed so that serialized instances stay readable across builds; change it only when a field
     * change breaks serialized compatibility.
     */
    private static final long serialVersionUID = 979515647200090385L;

    private int agrType;

    // 协议签署的地区
    private String country;

    // 协议签署的语言
    private String language;

    // 签署的版本
    private long version;

    // 签署的时间
    private long signTime;

    // 用户是否 agree
    private boolean agree;

    // 服务器端提供的最新版本
    private long latestVersion;

    // 用户是否需要签署协议
    private boolean needSign;

    public SignInfo() {
        // empty
    }

    public SignInfo setAgrType(int agrType) {
        this.agrType = agrType;
        return this;
    }

    public SignInfo setSignTime(long signTime) {
        this.signTime = signTime;
        return this;
    }

    public SignInfo setLanguage(String language) {
        this.language = language;
        return this;
    }

    public SignInfo setNeedSign(boolean needSign) {
        this.needSign = needSign;
        return this;
    }

    public SignInfo setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
        return this;
    }

    public SignInfo setVersion(long version) {
        this.version = version;
        return this;
    }

    public SignInfo setCountry(String country) {
        this.country = country;
        return this;
    }

    public SignInfo setAgree(boolean agree) {
        this.agree = agree;
        return this;
    }

    public int getAgrType() {
        return agrType;
    }

    public long getLatestVersion() {
        return latestVersion;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    /**
     * Returns null for null input instead of throwing. Every key is read with an opt getter, so a
     * missing key gives 0, an empty string or false rather than an exception; for example,
     * {"version":3,"needSign":true} yields version 3, needSign true, agree false and country "".
     */
    public static SignInfo fromJson(JSONObject jsonObject) throws JSONException {
        if (Objects.isNull(jsonObject)) {
            return null;
        }
        SignInfo signInfo = new SignInfo();
        signInfo.setAgrType(jsonObject.optInt("agrType"));
        signInfo.setCountry(jsonObject.optString("country"));
        signInfo.setLanguage(jsonObject.optString("language"));
        signInfo.setVersion(jsonObject.optLong("version"));
        signInfo.setSignTime(jsonObject.optLong("signTime"));
        // The JSON key is isAgree, not agree.
        signInfo.setAgree(jsonObject.optBoolean("isAgree"));
        signInfo.setLatestVersion(jsonObject.optLong("latestVersion"));
        signInfo.setNeedSign(jsonObject.optBoolean("needSign"));
        return signInfo;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        SignInfo signInfo = (SignInfo) object;
        // Primitives are compared with ==, and country and language with Objects.equals, so two
        // null strings count as equal.
        return agrType == signInfo.agrType && version == signInfo.version && signTime == signInfo.signTime
                && agree == signInfo.agree && latestVersion == signInfo.latestVersion
                && needSign == signInfo.needSign && Objects.equals(country, signInfo.country)
                && Objects.equals(language, signInfo.language);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal objects always get equal
        // hashes.
        return Objects.hash(agrType, country, language, version, signTime, agree, latestVersion, needSign);
    }
}
