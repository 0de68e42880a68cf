/*
 * Gson model of a paged FAQ search reply. Every field is a String, numeric ones included, so
 * callers parse totalCount themselves. Only totalCount and the record list have getters; the other
 * fields are filled by Gson but not read here.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaqSearchResponse {
    @SerializedName("curPage")
    private String curPage;
    @SerializedName("pageSize")
    private String pageSize;
    /**
     * The JSON key "rList" fills records; getRecords returns null when the key is missing, not an
     * empty list.
     */
    @SerializedName("rList")
    private List<KnowledgeItem> records;
    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("returnMessage")
    private String returnMessage;
    @SerializedName("totalCount")
    private String totalCount;
    @SerializedName("totalPage")
    private String totalPage;

    public String getTotalCount() {
        return this.totalCount;
    }

    public List<KnowledgeItem> getRecords() {
        return this.records;
    }

    /**
     * One knowledge entry in the search result, filled by Gson from the keys named on its fields.
     */
    public static class KnowledgeItem {
        @SerializedName("description")
        private String description;
        @SerializedName("knowledgeId")
        private String knowledgeId;
        @SerializedName("knowledgeTitle")
        private String knowledgeTitle;
        @SerializedName("lastUpdateDate")
        private String lastUpdateDate;
        @SerializedName("returnCode")
        private String returnCode;
        @SerializedName("returnMessage")
        private String returnMessage;
        @SerializedName("score")
        private String score;
        @SerializedName("scorenumn")
        private String scoreNumN;
        @SerializedName("scorenumy")
        private String scoreNumY;
        @SerializedName("isTop")
        private String topFlag;
        @SerializedName("url")
        private String url;
        @SerializedName("viewnum")
        private String viewNum;

        /**
         * Returns the raw "isTop" string, not a boolean; callers compare its text themselves, and
         * it is null when the key is absent.
         */
        public String isTop() {
            return this.topFlag;
        }

        public String getKnowledgeId() {
            return this.knowledgeId;
        }

        public String getKnowledgeTitle() {
            return this.knowledgeTitle;
        }

        public String getDescription() {
            return this.description;
        }

        public String getUrl() {
            return this.url;
        }
    }
}
