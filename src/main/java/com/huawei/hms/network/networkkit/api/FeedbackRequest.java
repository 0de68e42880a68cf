/*
 * Feedback submission body that Gson turns into JSON. Each field has its own setter and there are
 * no getters, so a caller fills in the fields and then hands the object to the serializer. Every
 * JSON key matches its field name except requestId, which is written as id. No setter checks its
 * input, and this class marks no field as required.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;
import com.huawei.phoneservice.feedback.entity.FeedbackZipBean;

import java.util.List;

public class FeedbackRequest {
    /**
     * Attachment entries as strings; the list is kept by reference, so later changes made by the
     * caller show up in the serialized output.
     */
    @SerializedName("attachs")
    private List<String> attachs;
    /**
     * A boxed Long, so an unset id stays null and is left out instead of being sent as 0. Note
     * that the JSON key is id, not requestId.
     */
    @SerializedName("id")
    private Long requestId;
    @SerializedName("problemDesc")
    private String problemDesc;
    @SerializedName("uniqueCode")
    private String uniqueCode;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("srno")
    private String srno;
    @SerializedName("parentProblemId")
    private String parentProblemId;
    @SerializedName("logPath")
    private String logPath;
    @SerializedName("emuiLanguageCode")
    private String emuiLanguageCode;
    @SerializedName("languageCode")
    private String languageCode;
    @SerializedName("problemCatalogCode")
    private String problemCatalogCode;
    @SerializedName("emuiVersion")
    private String emuiVersion;
    @SerializedName("problemSourceCode")
    private String problemSourceCode;
    @SerializedName("contact")
    private String contact;
    @SerializedName("sn")
    private String sn;
    /**
     * The key is all lowercase softversion, unlike the camel case used by most other keys.
     */
    @SerializedName("softversion")
    private String softversion;
    @SerializedName("model")
    private String model;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("countryCode")
    private String countryCode;
    /**
     * Nested array whose entries Gson writes out from the fields of FeedbackZipBean.
     */
    @SerializedName("uploadUrls")
    private List<FeedbackZipBean> uploadUrls;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAttachs(List<String> attachs) {
        this.attachs = attachs;
    }

    /**
     * Passing null clears the id, so it is dropped from the JSON.
     */
    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public void setProblemSourceCode(String problemSourceCode) {
        this.problemSourceCode = problemSourceCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public void setProblemCatalogCode(String problemCatalogCode) {
        this.problemCatalogCode = problemCatalogCode;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setEmuiLanguageCode(String emuiLanguageCode) {
        this.emuiLanguageCode = emuiLanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setParentProblemId(String parentProblemId) {
        this.parentProblemId = parentProblemId;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setEmuiVersion(String emuiVersion) {
        this.emuiVersion = emuiVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setSoftversion(String softversion) {
        this.softversion = softversion;
    }

    /**
     * Stores the caller's list reference, just as setAttachs does.
     */
    public void setUploadUrls(List<FeedbackZipBean> uploadUrls) {
        this.uploadUrls = uploadUrls;
    }

}
