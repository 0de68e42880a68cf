/*
 * Gson model of a search response. It maps several metadata fields, but only hits has a getter.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class SearchResponse {
    @SerializedName("took")
    private String took;

    @SerializedName("timed_out")
    private String timedOut;

    /**
     * Typed as Object, so Gson keeps whatever JSON structure arrives under _shards.
     */
    @SerializedName("_shards")
    private Object shards;

    @SerializedName("hits")
    private SearchHits hits;

    @SerializedName("sid")
    private String sessionId;

    public SearchHits getHits() {
        return this.hits;
    }

}
