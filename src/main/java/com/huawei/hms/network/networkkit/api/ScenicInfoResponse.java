/*
 * Gson-mapped response body holding a version string and a list of scenic area entries.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScenicInfoResponse {

    /**
     * The JSON key "hver" fills this field, so renaming the field leaves parsing intact.
     */
    @SerializedName("hver")
    private String version;

    @SerializedName("scenicInfoList")
    private List<ScenicAreaInfo> scenicInfoList;

    public String getVersion() {
        return version;
    }

    public List<ScenicAreaInfo> getScenicInfoList() {
        return scenicInfoList;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setScenicInfoList(List<ScenicAreaInfo> scenicInfoList) {
        this.scenicInfoList = scenicInfoList;
    }
}
