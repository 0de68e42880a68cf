/*
 * Serializable upload record. Its device and app fields are filled once, when the object is built,
 * from values FaqSdk holds under fixed keys; only the file flag and the upload time are set
 * afterwards. Gson writes each field under its @SerializedName, so a JSON key such as appID can
 * differ from the field name.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;
import com.huawei.phoneservice.faq.base.util.FaqSdk;

import java.io.Serializable;

/**
 * upload data's file info
 *
 */
public class UploadFileInfo implements Serializable {
    private static final long serialVersionUID = -3641436311375093508L;

    @SerializedName("fileUniqueFlag")
    private String fileUniqueFlag;

    @SerializedName("uploadTime")
    private String uploadTime;

    @SerializedName("appID")
    private String appId;

    @SerializedName("shaSN")
    private String shaSN;

    @SerializedName("model")
    private String model;

    @SerializedName("romVersion")
    private String romVersion;

    @SerializedName("emuiVersion")
    private String emuiVersion;

    @SerializedName("osVersion")
    private String osVersion;

    @SerializedName("countryCode")
    private String countryCode;

    public UploadFileInfo() {
        // Values are read only here, so an object built before FaqSdk holds them keeps whatever
        // getSdk returned at that moment.
        appId = FaqSdk.getSdk().getSdk("logServerAppId");
        shaSN = FaqSdk.getSdk().getSdk("shaSN");
        model = FaqSdk.getSdk().getSdk("model");
        romVersion = FaqSdk.getSdk().getSdk("romVersion");
        emuiVersion = FaqSdk.getSdk().getSdk("emuiVersion");
        osVersion = FaqSdk.getSdk().getSdk("osVersion");
        // Read from the key "country" but written to JSON as "countryCode".
        countryCode = FaqSdk.getSdk().getSdk("country");
    }

    public void setFileUniqueFlag(String fileUniqueFlag) {
        this.fileUniqueFlag = fileUniqueFlag;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }
}
