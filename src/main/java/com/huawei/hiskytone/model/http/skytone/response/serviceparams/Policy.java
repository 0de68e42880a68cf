/*
 * Holds one partner policy: domains with their types, schema strings, jsapi names, permissions and
 * a download flag, all read from JSON. It also has partner id and name fields that carry no JSON
 * annotation. PartnerSecurityPolicyDeserializer sets only the JSON-backed fields, through their
 * setters.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Policy {
    /**
     * When PartnerSecurityPolicyDeserializer filled the object, downloadPermitted equals this only
     * if the JSON value was the integer 1, because the int is stored as its decimal string.
     */
    public static final String DOWNLOAD_PERMITTED_OK = "1";
    @Expose
    @SerializedName("downloadPermitted")
    private String downloadPermitted;
    /**
     * Has no SerializedName, so plain Gson reflection would match it by its field name.
     */
    private String enPartnerName;
    @Expose
    @SerializedName("jsapi")
    private List<String> jsapiList;
    private String partnerID;
    private String partnerName;
    @Expose
    @SerializedName("permissions")
    private List<PolicyPermission> permissionList;
    @Expose
    @SerializedName("schema")
    private List<String> schemaList;
    @Expose
    @SerializedName("domainWithType")
    private List<ServiceDomainInfo> typeDomainList;

    public String getDownloadPermitted() {
        return downloadPermitted;
    }

    public String getEnPartnerName() {
        return enPartnerName;
    }

    public List<String> getJsapiList() {
        return this.jsapiList;
    }

    public String getPartnerID() {
        return this.partnerID;
    }

    public String getPartnerName() {
        return this.partnerName;
    }

    public List<PolicyPermission> getPermissionList() {
        return this.permissionList;
    }

    public List<String> getSchemaList() {
        return this.schemaList;
    }

    public List<ServiceDomainInfo> getTypeDomainList() {
        return this.typeDomainList;
    }

    public void setDownloadPermitted(String downloadPermitted) {
        this.downloadPermitted = downloadPermitted;
    }

    public void setEnPartnerName(String enPartnerName) {
        this.enPartnerName = enPartnerName;
    }

    public void setJsapiList(List<String> list) {
        this.jsapiList = list;
    }

    public void setPartnerID(String partnerID) {
        this.partnerID = partnerID;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPermissionList(List<PolicyPermission> list) {
        this.permissionList = list;
    }

    public void setSchemaList(List<String> list) {
        this.schemaList = list;
    }

    public void setTypeDomainList(List<ServiceDomainInfo> list) {
        this.typeDomainList = list;
    }
}
