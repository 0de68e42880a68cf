/*
 * Top-level partner record with a partner id, a name, an enPartnerName and a list of Policy
 * objects under the JSON key policy. The SerializedName keys apply when Gson reflects over the
 * class, while PartnerSecurityPolicyDeserializer fills it through the setters.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class PartnerSecurityPolicyInfo {
    @SerializedName("enPartnerName")
    private String enPartnerName;
    @SerializedName("partnerID")
    private String partnerID;
    @SerializedName("partnerName")
    private String partnerName;
    /**
     * The JSON key is policy, singular, while the field and accessors use policys.
     */
    @SerializedName("policy")
    private List<Policy> policys;

    public String getEnPartnerName() {
        return enPartnerName;
    }

    public String getPartnerID() {
        return this.partnerID;
    }

    public String getPartnerName() {
        return this.partnerName;
    }

    public List<Policy> getPolicys() {
        return this.policys;
    }

    public void setEnPartnerName(String enPartnerName) {
        this.enPartnerName = enPartnerName;
    }

    public void setPartnerID(String partnerID) {
        this.partnerID = partnerID;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPolicys(List<Policy> list) {
        this.policys = list;
    }
}
