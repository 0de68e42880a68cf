/*
 * Gson model of an error reply that reads resCode and reason; absent keys leave 0 and null.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * 错误返回参数
 */
public class ErrorResponse {
    @SerializedName("resCode")
    private int resCode;

    @SerializedName("reason")
    private String reason;

    public String getReason() {
        return reason;
    }

    public int getResCode() {
        return resCode;
    }
}
