/*
 * Gson-mapped record whose serialized names match its field names. It has setters but no getters,
 * so outside this class the values can be read only by reflection, as Gson's serializer does.
 * Score is kept as a String.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class KnowledgeResult {
    @SerializedName("channel")
    private String channel;

    @SerializedName("knowledgeId")
    private String knowledgeId;

    @SerializedName("score")
    private String score;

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
