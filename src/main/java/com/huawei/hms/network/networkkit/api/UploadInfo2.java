/*
 * Request body for an upload, which Gson serializes under the keys given in each @SerializedName.
 * The app id comes from FaqSdk when the field is initialised, and model, ROM, EMUI and OS versions
 * when the constructor runs, so the object keeps the SDK values of that moment. The caller
 * supplies the SHA sn and country code and sets the file flag and upload time afterwards.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;
import com.huawei.phoneservice.faq.base.util.FaqSdk;

/**
 * 上传的请求体封装类
 */
public class UploadInfo2 {
    /**
     * 唯一文件标识
     */
    @SerializedName("fileUniqueFlag")
    private String fileUniqueFlag;

    /**
     * 上传时间
     */
    @SerializedName("uploadTime")
    private String uploadTime;

    /**
     * 应用ID
     */
    @SerializedName("appID")
    private String appId = FaqSdk.getSdk().getSdk("logServerAppId");

    /**
     * SHA sn号
     */
    @SerializedName("shaSN")
    private String shaSn;

    /**
     * 设备型号
     */
    @SerializedName("model")
    private String model;

    /**
     * ROM版本
     */
    @SerializedName("romVersion")
    private String romVersion;

    /**
     * EMUI版本
     */
    @SerializedName("emuiVersion")
    private String emuiVersion;

    /**
     * 系统版本
     */
    @SerializedName("osVersion")
    private String osVersion;

    /**
     * 国家码
     */
    @SerializedName("countryCode")
    private String countryCode;

    public UploadInfo2(String shaSn, String countryCode) {
        this.shaSn = shaSn;
        this.model = FaqSdk.getSdk().getSdk("model");
        this.romVersion = FaqSdk.getSdk().getSdk("romVersion");
        this.emuiVersion = FaqSdk.getSdk().getSdk("emuiVersion");
        this.osVersion = FaqSdk.getSdk().getSdk("osVersion");
        this.countryCode = countryCode;
    }

    /**
     * Stays null until set; with default Gson settings a null field is left out of the JSON.
     */
    public void setFileUniqueFlag(String fileUniqueFlag) {
        this.fileUniqueFlag = fileUniqueFlag;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }
}
