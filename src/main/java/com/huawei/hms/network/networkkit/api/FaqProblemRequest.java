/*
 * Gson-serialized request body that pairs an access token with a problem id; both are set once in
 * the constructor and marked non-null.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class FaqProblemRequest {
    @SerializedName(value = "accessToken") public String accessToken;
    @SerializedName(value = "problemId") public String problemId;

    public FaqProblemRequest(@NonNull String accessToken, @NonNull String problemId) {
        super();
        this.accessToken = accessToken;
        this.problemId = problemId;
    }
}
