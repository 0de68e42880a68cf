/*
 * Gson request body holding one knowledgeId, set through the setter and serialized under that key.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class KnowledgeRequest {
    @SerializedName("knowledgeId")
    private String knowledgeId;

    public KnowledgeRequest() {
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

}
