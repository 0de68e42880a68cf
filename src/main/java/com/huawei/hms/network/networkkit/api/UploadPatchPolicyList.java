/*
 * Gson-mapped patch policy that holds a version, a count and a size, all as strings. Only the
 * count has a getter; toString prints all three.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * 补丁策略信息
 *
 */
public class UploadPatchPolicyList {
    @SerializedName("patchVer")
    private String patchVer;

    @SerializedName("patchNum")
    private String patchNum;

    @SerializedName("patchSize")
    private String patchSize;

    public String getPatchNum() {
        return patchNum;
    }

    @Override
    public String toString() {
        return "UploadPatchPolicyList{" + "patchVer='" + patchVer + '\'' + ", patchNum='" + patchNum + '\'' + ", patchSize='" + patchSize + '\'' + '}';
    }
}
