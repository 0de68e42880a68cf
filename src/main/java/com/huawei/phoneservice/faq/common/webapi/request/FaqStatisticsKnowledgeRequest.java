/*
 * Request body holding a channel, a knowledge id and a user account as strings. Gson maps each
 * field to the JSON key named in its SerializedName annotation, so the Java field names can change
 * without altering the wire format.
 */
package com.huawei.phoneservice.faq.common.webapi.request;

import com.google.gson.annotations.SerializedName;

public class FaqStatisticsKnowledgeRequest {

    @SerializedName(value = "channel")
    private String channel;

    @SerializedName(value = "knowledgeId")
    private String knowledgeId;

    @SerializedName(value = "userAccount")
    private String userAccount;

    /**
     * Leaves every field null until the setters run.
     */
    public FaqStatisticsKnowledgeRequest() {
    }

    public String getChannel() {
        return channel;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
