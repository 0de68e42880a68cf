/*
 * Gson-mapped record key. recordId is named "id" in JSON and uniqueCode keeps its own name; only
 * setters are declared.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * 唯一标识
 */
public class RecordBean {
    @SerializedName("id")
    private long recordId;

    @SerializedName("uniqueCode")
    private String uniqueCode;

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
