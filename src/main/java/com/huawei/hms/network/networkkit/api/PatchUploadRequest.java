/*
 * Holds the JSON fields of a log patch upload request, keyed by the SerializedName annotations.
 * The constructor fills device details from FaqSdk lookups plus the given serial and country code.
 * Setters then add the file name, sizes, key, hash list and patch count before the object is
 * serialized.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;
import com.huawei.phoneservice.faq.base.util.FaqSdk;

import java.io.Serializable;
import java.util.List;

public class PatchUploadRequest implements Serializable {
    private static final long serialVersionUID = -2965823344242365762L;

    /**
     * The field initializer runs before the constructor body, so appId is read from FaqSdk once
     * per instance.
     */
    @SerializedName("appID")
    private String appId = FaqSdk.getSdk().getSdk("logServerAppId");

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

    @SerializedName("patchVer")
    private String patchVer;

    /**
     * Numeric fields keep 0 until their setters run.
     */
    @SerializedName("logType")
    private int logType;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("fileSize")
    private long fileSize;

    @SerializedName("encryptKey")
    private String encryptKey;

    /**
     * Null until setFileHashList is called; the setter stores the given list reference as is.
     */
    @SerializedName("fileHashList")
    private List<FileChecksumInfo> fileHashList;

    @SerializedName("patchNum")
    private int patchNum;

    @SerializedName("patchSize")
    private long patchSize;

    @SerializedName("others")
    private String others;

    /**
     * ctryCode is stored as countryCode, and the remaining device fields come from FaqSdk keys
     * with the same names.
     */
    public PatchUploadRequest(String shaSN, String ctryCode) {
        this.shaSN = shaSN;
        this.model = FaqSdk.getSdk().getSdk("model");
        this.romVersion = FaqSdk.getSdk().getSdk("romVersion");
        this.emuiVersion = FaqSdk.getSdk().getSdk("emuiVersion");
        this.osVersion = FaqSdk.getSdk().getSdk("osVersion");
        this.countryCode = ctryCode;
        // patchVer and others get fixed values here, and no setter in this class changes them.
        this.patchVer = "0";
        this.others = "test";
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setFileHashList(List<FileChecksumInfo> list) {
        this.fileHashList = list;
    }

    public void setPatchNum(int patchNum) {
        this.patchNum = patchNum;
    }

    public void setPatchSize(long patchSize) {
        this.patchSize = patchSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
