/*
 * Request whose accessToken and problemId are carried under those JSON keys through Gson
 * annotations.
 */
package com.huawei.phoneservice.feedback.entity;

import com.google.gson.annotations.SerializedName;

public class FeedBackStateRequest {
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getPrombleId() {
        return prombleId;
    }

    public void setPrombleId(String prombleId) {
        this.prombleId = prombleId;
    }

    @SerializedName(value = "accessToken")
    private String accessToken;
    /**
     * The field is spelled prombleId, but the annotation fixes the JSON key as problemId, so
     * renaming the field or its accessors does not change the key.
     */
    @SerializedName(value = "problemId")
    private String prombleId;

}
