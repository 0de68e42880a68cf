/*
 * Request body that carries only the app id, written by Gson under the key appId.
 */
package com.huawei.phoneservice.feedback.entity;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * SecretKeyRequest
 */
public class SecretKeyRequest {

    @SerializedName(value = "appId")
    public String appId;

    public SecretKeyRequest(@NonNull String appId) {
        this.appId = appId;
    }
}
