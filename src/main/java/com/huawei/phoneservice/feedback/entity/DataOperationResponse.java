/*
 * Gson maps the JSON keys dataStatus, reason and resCode onto these three fields, and plain
 * getters and setters expose them.
 */
package com.huawei.phoneservice.feedback.entity;

import com.google.gson.annotations.SerializedName;

public class DataOperationResponse {
    @SerializedName(value = "dataStatus")
    private String dataStatus;

    @SerializedName(value = "reason")
    private String reason;

    /**
     * resCode is held as a String here, so callers must compare it as text, unlike the int resCode
     * in LogServerDomainResponse.
     */
    @SerializedName(value = "resCode")
    private String resCode;

    public String getDataStatus() {
        return dataStatus;
    }

    public String getReason() {
        return reason;
    }

    public String getResCode() {
        return resCode;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }
}
