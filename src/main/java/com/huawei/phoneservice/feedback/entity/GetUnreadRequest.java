/*
 * Request for a user's unread state. The constructor sets the token, the source channel and an
 * optional problem id. Gson writes the fields under the annotated keys, so channel goes out as
 * problemSourceCode.
 */
package com.huawei.phoneservice.feedback.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 问题未读请求
 *
 */
public class GetUnreadRequest {
    /**
     * problemId may be null. A default Gson instance omits null fields, so the problemId key would
     * then be left out of the request.
     */
    public GetUnreadRequest(String accessToken, String channel, @Nullable String problemId) {
        this.accessToken = accessToken;
        this.channel = channel;
        this.problemId = problemId;
    }

    /**
     * 用户身份令牌
     */
    @SerializedName(value = "accessToken")
    private String accessToken;

    /**
     * 请求的问题来源
     */
    @SerializedName(value = "problemSourceCode")
    private String channel;

    /**
     * The constructor sets neither pageSize nor orderType, so both stay 0 until their setters are
     * called. Being primitives, they are still written as 0, not omitted.
     */
    @SerializedName(value = "pageSize")
    private int pageSize;

    @SerializedName(value = "orderType")
    private int orderType;

    @SerializedName(value = "problemId")
    private String problemId;


    public String getAccessToken() {
        return accessToken;
    }

    public String getChannel() {
        return channel;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getProblemId() {
        return problemId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }
}
