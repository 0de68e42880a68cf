/*
 * Holds one permission entry: a permission string with cn and en descriptions, mapped from the
 * JSON keys permission, cnDesc and enDesc. PartnerSecurityPolicyDeserializer sets each field only
 * when its key is present, so absent keys leave nulls.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PolicyPermission {
    @SerializedName("cnDesc")
    private String cnDesc;
    @SerializedName("enDesc")
    private String enDesc;
    @SerializedName("permission")
    private String permission;

    public String getCnDesc() {
        return this.cnDesc;
    }

    public String getEnDesc() {
        return this.enDesc;
    }

    public String getPermission() {
        return this.permission;
    }

    public void setCnDesc(String cnDesc) {
        this.cnDesc = cnDesc;
    }

    public void setEnDesc(String enDesc) {
        this.enDesc = enDesc;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
