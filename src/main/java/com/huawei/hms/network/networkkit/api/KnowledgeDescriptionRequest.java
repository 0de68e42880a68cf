/*
 * Gson request body for knowledge descriptions, filled only through setters; fields never set stay
 * null, and Gson leaves null fields out by default.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class KnowledgeDescriptionRequest {
    @SerializedName("channel")
    private String channel;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("description")
    private String description;
    @SerializedName("descriptionType")
    private String descriptionType;
    @SerializedName("knowledgeId")
    private String knowledgeId;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionType(String descriptionType) {
        this.descriptionType = descriptionType;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }
}
