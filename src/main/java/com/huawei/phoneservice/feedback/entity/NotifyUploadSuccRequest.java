/*
 * Holds the fields of a request that reports a finished upload. The constructor takes the serial
 * hash and country from its caller and fills the app id, model, ROM, EMUI and OS versions by key
 * lookups on the shared FaqSdk instance. uploadTime and fileUniqueFlag stay null until their
 * setters run, so callers set them before the object is sent.
 */
package com.huawei.phoneservice.feedback.entity;

import com.huawei.phoneservice.faq.base.util.FaqSdk;

/**
 * 上传成功通知服务器
 */
public class NotifyUploadSuccRequest {

    private String appID;

    private String emuiVersion;

    private String model;

    private String osVersion;

    private String romVersion;

    private String shaSN;

    private String countryCode;

    private String uploadTime;

    private String fileUniqueFlag;

    /**
     * Each lookup runs once, here; the values are stored in the fields, so later changes inside
     * FaqSdk are not seen by this object unless a setter is called.
     */
    public NotifyUploadSuccRequest(String shaSN, String countryCode) {
        this.appID = FaqSdk.getSdk().getSdk("logServerAppId");
        this.shaSN = shaSN;
        this.model = FaqSdk.getSdk().getSdk("model");
        this.romVersion = FaqSdk.getSdk().getSdk("romVersion");
        this.emuiVersion = FaqSdk.getSdk().getSdk("emuiVersion");
        this.osVersion = FaqSdk.getSdk().getSdk("osVersion");
        this.countryCode = countryCode;
    }

    public String getAppId() {
        return appID;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmuiVersion() {
        return emuiVersion;
    }

    public String getFileUniqueFlag() {
        return fileUniqueFlag;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getRomVersion() {
        return romVersion;
    }

    /**
     * The accessors spell it ShaSn while the field is shaSN, so code that maps by field name sees
     * shaSN.
     */
    public String getShaSn() {
        return shaSN;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setAppId(String appID) {
        this.appID = appID;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmuiVersion(String emuiVersion) {
        this.emuiVersion = emuiVersion;
    }

    public void setFileUniqueFlag(String fileUniqueFlag) {
        this.fileUniqueFlag = fileUniqueFlag;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public void setShaSn(String shaSn) {
        this.shaSN = shaSn;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }
}
