/*
 * Serializable description of a patch upload whose fields map to JSON names through Gson's
 * @SerializedName. The constructor fills in the device and app identity from FaqSdk settings and
 * fixes patchVer, logType and others. The caller then sets the file-specific values (name, size,
 * patch count, hash list and patch size) through setters, since the class has no getters.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;
import com.huawei.phoneservice.faq.base.util.FaqSdk;

import java.io.Serializable;
import java.util.List;

/**
 * 补丁文件信息
 */
public class PatchFileInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = -8115898618013300188L;

    /**
     * 应用ID
     */
    @SerializedName("appID")
    private String appId;

    /**
     * 安全序列号
     */
    @SerializedName("shaSN")
    private String shaSn;

    /**
     * 设备型号
     */
    @SerializedName("model")
    private String model;

    /**
     * 软件版本
     */
    @SerializedName("romVersion")
    private String romVersion;

    /**
     * EMUI版本
     */
    @SerializedName("emuiVersion")
    private String emuiVersion;

    /**
     * 操作系统版本
     */
    @SerializedName("osVersion")
    private String osVersion;

    /**
     * 国家码
     */
    @SerializedName("countryCode")
    private String countryCode;

    /**
     * 补丁版本
     */
    @SerializedName("patchVer")
    private String patchVer;

    /**
     * 日志类型
     */
    @SerializedName("logType")
    private int logType;

    /**
     * 其他信息
     */
    @SerializedName("others")
    private String others;

    /**
     * 文件名称
     */
    @SerializedName("fileName")
    private String fileName;

    /**
     * 文件大小
     */
    @SerializedName("fileSize")
    private long fileSize;

    /**
     * 总的patch包个数
     */
    @SerializedName("patchNum")
    private int patchNum;

    /**
     * 文件哈希值列表
     */
    @SerializedName("fileHashList")
    private List<FileChecksumInfo> fileHashList;

    /**
     * patchSize is kept separate from fileSize, each with its own setter, and neither is derived
     * from the other.
     */
    @SerializedName("patchSize")
    private long patchSize;

    public PatchFileInfo() {
        // Each identity value is read once, at construction. The app id comes from the key
        // logServerAppId and the country code from the key country, not from their JSON names.
        this.appId = FaqSdk.getSdk().getSdk("logServerAppId");
        this.shaSn = FaqSdk.getSdk().getSdk("shaSN");
        this.model = FaqSdk.getSdk().getSdk("model");
        this.romVersion = FaqSdk.getSdk().getSdk("romVersion");
        this.emuiVersion = FaqSdk.getSdk().getSdk("emuiVersion");
        this.osVersion = FaqSdk.getSdk().getSdk("osVersion");
        this.countryCode = FaqSdk.getSdk().getSdk("country");
        // These three values are constants, independent of the device.
        this.patchVer = "0";
        this.logType = 0;
        this.others = "test";
    }

    public void setPatchNum(int patchNum) {
        this.patchNum = patchNum;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The given list reference is stored as it is.
     */
    public void setFileHashList(List<FileChecksumInfo> fileHashList) {
        this.fileHashList = fileHashList;
    }

    public void setPatchSize(long patchSize) {
        this.patchSize = patchSize;
    }

}
