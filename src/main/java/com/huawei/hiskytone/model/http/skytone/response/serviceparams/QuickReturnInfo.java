/*
 * Holds a channel id, a channel name and a URL that Gson binds to the JSON keys channelId,
 * channelName and url. All three are plain strings with no defaults, so any missing key leaves its
 * getter returning null; @Keep keeps the fields for reflection.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class QuickReturnInfo {
    @SerializedName("channelId")
    private String channelId;
    @SerializedName("channelName")
    private String channelName;
    @SerializedName("url")
    private String url;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getUrl() {
        return url;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
