/*
 * Carrier for 21 string fields, filled either by Gson from the annotated JSON keys or through its
 * setters, and sent between Android components as a Parcel. The Parcel constructor and
 * writeToParcel handle the fields in one identical sequence, from accessToken to logServerPath. A
 * new field has to be added at the same position in both, or every later field is read into the
 * wrong slot.
 */
package com.huawei.phoneservice.faq.common.webapi.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FaqIpccBean implements Parcelable {
    @SerializedName(value = "accessToken")
    private String accessToken;
    @SerializedName(value = "channel")
    private String channel;
    @SerializedName(value = "country")
    private String country;
    @SerializedName(value = "language")
    private String language;
    /**
     * The key "custlevel" is all lowercase, unlike the camelCase keys around it. The annotation
     * must match the JSON spelling exactly for Gson to fill the field.
     */
    @SerializedName(value = "custlevel")
    private String custlevel;
    @SerializedName(value = "appVersion")
    private String appVersion;
    @SerializedName(value = "shaSN")
    private String shaSN;
    @SerializedName(value = "romVersion")
    private String romVersion;
    @SerializedName(value = "model")
    private String model;
    /**
     * The key is uppercase "SN" and separate from "shaSN". Gson maps each key to its own field, so
     * a missing key leaves only that field null.
     */
    @SerializedName(value = "SN")
    private String SN;
    @SerializedName(value = "emuiVersion")
    private String emuiVersion;
    @SerializedName(value = "osVersion")
    private String osVersion;
    @SerializedName(value = "countryCode")
    private String countryCode;
    @SerializedName(value = "type")
    private String type;
    @SerializedName(value = "typeCode")
    private String typeCode;
    @SerializedName(value = "wechatId")
    private String wechatId;
    @SerializedName(value = "weiboId")
    private String weiboId;
    @SerializedName(value = "picId")
    private String picId;
    @SerializedName(value = "logServerAppId")
    private String logServerAppId;
    @SerializedName(value = "logServerSecretKey")
    private String logServerSecretKey;
    @SerializedName(value = "logServerPath")
    private String logServerPath;

    /**
     * No-argument constructor that lets callers and Gson start from an empty bean with every field
     * null.
     */
    public FaqIpccBean() {
    }

    /**
     * Reads 21 strings, where the n-th read takes the n-th string written. accessToken comes first
     * and logServerPath last, mirroring writeToParcel step for step.
     */
    protected FaqIpccBean(Parcel in) {
        accessToken = in.readString();
        channel = in.readString();
        country = in.readString();
        language = in.readString();
        custlevel = in.readString();
        appVersion = in.readString();
        shaSN = in.readString();
        romVersion = in.readString();
        model = in.readString();
        // SN is read tenth, right after model, matching its tenth place in writeToParcel.
        SN = in.readString();
        emuiVersion = in.readString();
        osVersion = in.readString();
        countryCode = in.readString();
        type = in.readString();
        typeCode = in.readString();
        wechatId = in.readString();
        weiboId = in.readString();
        picId = in.readString();
        logServerAppId = in.readString();
        logServerSecretKey = in.readString();
        logServerPath = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild beans. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array of the given
     * size.
     */
    public static final Creator<FaqIpccBean> CREATOR = new Creator<FaqIpccBean>() {
        @Override
        public FaqIpccBean createFromParcel(Parcel in) {
            return new FaqIpccBean(in);
        }

        @Override
        public FaqIpccBean[] newArray(int size) {
            return new FaqIpccBean[size];
        }
    };

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCustlevel() {
        return custlevel;
    }

    public String getEmuiVersion() {
        return emuiVersion;
    }

    public String getLanguage() {
        return language;
    }

    public String getLogServerAppId() {
        return logServerAppId;
    }

    public String getLogServerPath() {
        return logServerPath;
    }

    public String getLogServerSecretKey() {
        return logServerSecretKey;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPicId() {
        return picId;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public String getSN() {
        return SN;
    }

    public String getShaSN() {
        return shaSN;
    }

    public String getType() {
        return type;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getWeiboId() {
        return weiboId;
    }

    /**
     * Setters only assign and check nothing, so null or empty strings go into the Parcel as given.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCustlevel(String custlevel) {
        this.custlevel = custlevel;
    }

    public void setEmuiVersion(String emuiVersion) {
        this.emuiVersion = emuiVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLogServerAppId(String logServerAppId) {
        this.logServerAppId = logServerAppId;
    }

    public void setLogServerPath(String logServerPath) {
        this.logServerPath = logServerPath;
    }

    public void setLogServerSecretKey(String logServerSecretKey) {
        this.logServerSecretKey = logServerSecretKey;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public void setShaSN(String shaSN) {
        this.shaSN = shaSN;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; every field is a plain string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the read order of the Parcel constructor. Reordering either side
        // shifts values; for example, swapping channel and country here would make a country value
        // appear as channel after unparcelling.
        dest.writeString(accessToken);
        dest.writeString(channel);
        dest.writeString(country);
        dest.writeString(language);
        dest.writeString(custlevel);
        dest.writeString(appVersion);
        dest.writeString(shaSN);
        dest.writeString(romVersion);
        dest.writeString(model);
        dest.writeString(SN);
        dest.writeString(emuiVersion);
        dest.writeString(osVersion);
        dest.writeString(countryCode);
        dest.writeString(type);
        dest.writeString(typeCode);
        dest.writeString(wechatId);
        dest.writeString(weiboId);
        dest.writeString(picId);
        // The three log-server strings close the sequence, so appending a new field after
        // logServerPath in both places leaves every earlier position unchanged.
        dest.writeString(logServerAppId);
        dest.writeString(logServerSecretKey);
        dest.writeString(logServerPath);
    }
}
