/*
 * Carries the channel, knowledge id and score of an FAQ rating, which Gson writes and reads under
 * the keys given in @SerializedName.
 */
package com.huawei.phoneservice.faq.common.webapi.request;

import com.google.gson.annotations.SerializedName;

/**
 * Faq evaluate request
 */
public class FaqEvaluateRequest {
    @SerializedName(value = "channel")
    private String channel;
    @SerializedName(value = "knowledgeId")
    private String knowledgeId;
    /**
     * The score is a String, so it is serialized as a JSON string, for example "5" rather than 5.
     */
    @SerializedName(value = "score")
    private String score;

    public String getChannel() {
        return channel;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getScore() {
        return score;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
