/*
 * Gson-mapped set of tracking request parameters, each a nullable string written under a short
 * JSON key: action, data, idsite, r, t and tz. The class has setters only, so the values are read
 * back only through serialization. Unset fields stay null, and a default Gson leaves null fields
 * out of the JSON.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class TrackingParams {

    @SerializedName("action")
    @Nullable
    private String action;

    @SerializedName("data")
    @Nullable
    private String data;

    /**
     * The Java field siteId is written under the JSON key idsite.
     */
    @SerializedName("idsite")
    @Nullable
    private String siteId;

    @SerializedName("r")
    @Nullable
    private String random;

    @SerializedName("t")
    @Nullable
    private String time;

    @SerializedName("tz")
    @Nullable
    private String timezone;

    public final void setAction(@Nullable String str) {
        this.action = str;
    }

    public final void setData(@Nullable String str) {
        this.data = str;
    }

    public final void setSiteId(@Nullable String str) {
        this.siteId = str;
    }

    public final void setRandom(@Nullable String str) {
        this.random = str;
    }

    public final void setTime(@Nullable String str) {
        this.time = str;
    }

    public final void setTimezone(@Nullable String str) {
        this.timezone = str;
    }
}
