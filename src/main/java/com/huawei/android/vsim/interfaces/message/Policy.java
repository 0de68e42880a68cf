/*
 * Describes what a partner may use through the JS interface: partner id and names, allowed
 * domains, schemas, JS API names, a list of PolicyPermission entries, and a download-permitted
 * flag. The lists and the flag carry @Expose and explicit JSON keys, while the partner id and
 * names carry neither. Every field is a plain get and set pair with no checks.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JS接口信息
 *
 */
@Keep
public class Policy {
    /**
     * The flag is kept as a string, so checks compare getDownloadPermitted() with this constant
     * using equals rather than parsing a number.
     */
    public static final String DOWNLOAD_PERMITTED_OK = "1";

    private String partnerID;

    private String partnerName;

    private String enPartnerName;

    @Expose
    @SerializedName("domain")
    private List<String> domainList;

    @Expose
    @SerializedName("schema")
    private List<String> schemaList;

    @Expose
    @SerializedName("jsapi")
    private List<String> jsapiList;

    @Expose
    @SerializedName("permissions")
    private List<PolicyPermission> permissionList;

    @Expose
    @SerializedName("downloadPermitted")
    private String downloadPermitted;

    public void setDomainList(List<String> domainList) {
        this.domainList = domainList;
    }

    public void setDownloadPermitted(String downloadPermitted) {
        this.downloadPermitted = downloadPermitted;
    }

    public void setEnPartnerName(String enPartnerName) {
        this.enPartnerName = enPartnerName;
    }

    public void setJsapiList(List<String> jsapiList) {
        this.jsapiList = jsapiList;
    }

    public void setPartnerID(String partnerID) {
        this.partnerID = partnerID;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPermissionList(List<PolicyPermission> permissionList) {
        this.permissionList = permissionList;
    }

    public void setSchemaList(List<String> schemaList) {
        this.schemaList = schemaList;
    }

    public String getPartnerID() {
        return partnerID;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getEnPartnerName() {
        return enPartnerName;
    }

    public List<String> getDomainList() {
        return domainList;
    }

    public List<String> getSchemaList() {
        return schemaList;
    }

    public List<String> getJsapiList() {
        return jsapiList;
    }

    public List<PolicyPermission> getPermissionList() {
        return permissionList;
    }

    public String getDownloadPermitted() {
        return downloadPermitted;
    }
}
