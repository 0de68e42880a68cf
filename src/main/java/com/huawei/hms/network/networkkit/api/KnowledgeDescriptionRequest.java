package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * Gson request body. The field names are fixed by the annotations.
 */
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

    public void setChannel(String str) {
        this.channel = str;
    }

    public void setCountryCode(String str) {
        this.countryCode = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setDescriptionType(String str) {
        this.descriptionType = str;
    }

    public void setKnowledgeId(String str) {
        this.knowledgeId = str;
    }
}
