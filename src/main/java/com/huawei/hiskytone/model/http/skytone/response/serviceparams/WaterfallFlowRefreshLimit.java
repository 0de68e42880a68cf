/*
 * Holds three refresh limits as strings, defaulting to "20", "10" and "10", which Gson overwrites
 * only for keys present in the JSON.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class WaterfallFlowRefreshLimit {
    /**
     * Defaults survive a missing key because Gson creates the object with the implicit no-arg
     * constructor, which runs these initializers. An explicit JSON null still sets the field to
     * null, so callers parsing these strings must handle that.
     */
    @SerializedName("defaultRefreshLimit")
    private String defaultRefreshLimit = "20";
    @SerializedName("destnRefreshLimit")
    private String destnRefreshLimit = "10";
    @SerializedName("discoverRefreshLimit")
    private String discoverRefreshLimit = "10";

    public String getDefaultRefreshLimit() {
        return this.defaultRefreshLimit;
    }

    public String getDestnRefreshLimit() {
        return this.destnRefreshLimit;
    }

    public String getDiscoverRefreshLimit() {
        return this.discoverRefreshLimit;
    }

    public void setDefaultRefreshLimit(String defaultRefreshLimit) {
        this.defaultRefreshLimit = defaultRefreshLimit;
    }

    public void setDestnRefreshLimit(String destnRefreshLimit) {
        this.destnRefreshLimit = destnRefreshLimit;
    }

    public void setDiscoverRefreshLimit(String discoverRefreshLimit) {
        this.discoverRefreshLimit = discoverRefreshLimit;
    }
}
