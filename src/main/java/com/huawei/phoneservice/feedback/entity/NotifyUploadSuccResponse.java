/*
 * Gson-mapped reply to the upload notice, with a result code and reason text; a reply that lacks
 * resCode leaves it at 0.
 */
package com.huawei.phoneservice.feedback.entity;

import com.google.gson.annotations.SerializedName;

/**
 * NotifyUploadSuccResponse
 */
public class NotifyUploadSuccResponse {

    @SerializedName(value = "reason")
    private String reason;

    @SerializedName(value = "resCode")
    private int resCode;

    public String getReason() {
        return reason;
    }

    public int getResCode() {
        return resCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }
}
