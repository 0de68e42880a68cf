/*
 * Holds the reply fields that Gson maps by their SerializedName keys: a return code, a list of
 * Site entries and a description. Only returnCode and sites have getters, so returnDesc is filled
 * during parsing but cannot be read from outside.
 */
package com.huawei.hiskytone.logic.sitekit.server.message;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.model.sitekit.Site;

import java.util.List;

/**
 * site kit rsp entity
 */
public class SiteKitRspEntity {
    /**
     * returnCode
     */
    @SerializedName(value = "returnCode")
    private String returnCode;

    /**
     * sites
     */
    @SerializedName(value = "sites")
    private List<Site> sites;

    /**
     * returnDesc
     */
    @SerializedName(value = "returnDesc")
    private String returnDesc;

    /**
     * getReturnCode
     *
     * @return return code
     */
    public String getReturnCode() {
        return returnCode;
    }

    /**
     * getSites
     *
     * @return sites
     */
    public List<Site> getSites() {
        return sites;
    }
}
