/*
 * Carries one partner's id, names and list of Policy entries, filled by
 * PartnerSecurityPolicyDeserializer through the setters. The SerializedName keys match the keys
 * that deserializer reads. @Keep stops minification from removing or renaming the class.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 某一个合作方的安全策略信息
 */
@Keep
public class PartnerSecurityPolicyInfo {

    @SerializedName(value = "partnerID")
    private String partnerID;

    @SerializedName(value = "partnerName")
    private String partnerName;

    /**
     * The JSON key is policy, singular, while the field and its accessors are named policys.
     */
    @SerializedName(value = "policy")
    private List<Policy> policys;

    @SerializedName(value = "enPartnerName")
    private String enPartnerName;

    public void setEnPartnerName(String enPartnerName) {
        this.enPartnerName = enPartnerName;
    }

    public void setPartnerID(String partnerID) {
        this.partnerID = partnerID;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPolicys(List<Policy> policys) {
        this.policys = policys;
    }

    public String getPartnerID() {
        return partnerID;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public List<Policy> getPolicys() {
        return policys;
    }

    public String getEnPartnerName() {
        return enPartnerName;
    }
}
