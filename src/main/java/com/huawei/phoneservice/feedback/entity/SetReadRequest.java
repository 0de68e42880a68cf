/*
 * Request body pairing a problemId with an accessToken under those JSON keys; @NonNull is a lint
 * hint, not a runtime check.
 */
package com.huawei.phoneservice.feedback.entity;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * SetReadRequest
 */
public class SetReadRequest {
    @SerializedName(value = "problemId")
    public String problemId;

    @SerializedName(value = "accessToken")
    public String accessToken;

    /**
     * Arguments come token first and problem id second, the reverse of the field order.
     */
    public SetReadRequest(@NonNull String accessToken, @NonNull String problemId) {
        this.accessToken = accessToken;
        this.problemId = problemId;
    }
}
