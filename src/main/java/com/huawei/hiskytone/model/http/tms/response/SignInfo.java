/*
 * Holds one user's signing record for an agreement: type, country, language, signed and latest
 * versions, sign time, and agree and need-sign flags. fromJson maps a response object onto these
 * eight fields through setters that return this, so calls can be chained. equals and hashCode both
 * cover all eight fields. The record can cross process boundaries as a Parcelable, written by
 * writeToParcel and rebuilt by the protected Parcel constructor in the same field order.
 */
package com.huawei.hiskytone.model.http.tms.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户的协议签约信息
 */
public class SignInfo implements Serializable, Parcelable {

    private static final long serialVersionUID = 979515647200090385L;

    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor, and
     * to create typed arrays.
     */
    public static final Creator<SignInfo> CREATOR = new Creator<SignInfo>() {
        @Override
        public SignInfo createFromParcel(Parcel source) {
            return new SignInfo(source);
        }

        @Override
        public SignInfo[] newArray(int size) {
            return new SignInfo[size];
        }
    };

    /**
     * 协议类型
     */
    private int agrType;

    /**
     * 所在国家码
     */
    private String country;

    /**
     * 语言
     */
    private String language;

    /**
     * 版本号，代表签约该版本
     */
    private long version;

    /**
     * 签约时间
     */
    private long signTime;

    /**
     * 是否同意签约
     */
    private boolean agree;

    /**
     * 最新版本号
     */
    private long latestVersion;

    /**
     * 是否需要签约
     */
    private boolean needSign;

    public SignInfo() {
    }

    /**
     * 从json中解析出SignInfo信息<br>
     *
     * @param json json串
     * @return SignInfo
     * @throws JSONException JSON处理异常
     */
    public static SignInfo fromJson(JSONObject json) throws JSONException {
        // A null input gives a null result, so callers must check before use.
        if (json == null) {
            return null;
        }
        SignInfo info = new SignInfo();
        // Missing keys fall back to org.json defaults: 0 for numbers, "" for strings, false for
        // booleans.
        info.setAgrType(json.optInt("agrType"));
        info.setCountry(json.optString("country"));
        info.setLanguage(json.optString("language"));
        info.setVersion(json.optLong("version"));
        info.setSignTime(json.optLong("signTime"));
        // The agree flag comes from the JSON key "isAgree", not "agree".
        info.setAgree(json.optBoolean("isAgree"));
        info.setLatestVersion(json.optLong("latestVersion"));
        info.setNeedSign(json.optBoolean("needSign"));
        return info;
    }

    public SignInfo setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
        return this;
    }

    public SignInfo setNeedSign(boolean needSign) {
        this.needSign = needSign;
        return this;
    }

    public SignInfo setSignTime(long signTime) {
        this.signTime = signTime;
        return this;
    }

    public SignInfo setVersion(long version) {
        this.version = version;
        return this;
    }

    public int getAgrType() {
        return agrType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison means a subclass instance never equals a SignInfo, even when all
        // fields match.
        if (null == obj || getClass() != obj.getClass()) {
            return false;
        }
        SignInfo signList = (SignInfo) obj;
        return agrType == signList.agrType && version == signList.version
                && signTime == signList.signTime && agree == signList.agree
                && latestVersion == signList.latestVersion && needSign == signList.needSign
                && Objects.equals(country, signList.country) && Objects
                .equals(language, signList.language);
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public int hashCode() {
        // It hashes the same eight fields that equals compares, so equal records get equal hashes.
        return Objects.hash(agrType, country, language, version, signTime, agree, latestVersion,
                needSign);
    }

    public long getLatestVersion() {
        return latestVersion;
    }

    public long getSignTime() {
        return signTime;
    }

    public long getVersion() {
        return version;
    }

    public boolean isAgree() {
        return agree;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public SignInfo setAgrType(int agrType) {
        this.agrType = agrType;
        return this;
    }

    public SignInfo setAgree(boolean agree) {
        this.agree = agree;
        return this;
    }

    public SignInfo setCountry(String country) {
        this.country = country;
        return this;
    }

    public SignInfo setLanguage(String language) {
        this.language = language;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.agrType);
        dest.writeString(this.country);
        dest.writeString(this.language);
        dest.writeLong(this.version);
        dest.writeLong(this.signTime);
        // Booleans are written as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.agree ? (byte) 1 : (byte) 0);
        dest.writeLong(this.latestVersion);
        dest.writeByte(this.needSign ? (byte) 1 : (byte) 0);
    }

    protected SignInfo(Parcel in) {
        // Reads must follow the exact order and types of writeToParcel; changing one side alone
        // shifts every later field.
        this.agrType = in.readInt();
        this.country = in.readString();
        this.language = in.readString();
        this.version = in.readLong();
        this.signTime = in.readLong();
        this.agree = in.readByte() != 0;
        this.latestVersion = in.readLong();
        this.needSign = in.readByte() != 0;
    }
}
