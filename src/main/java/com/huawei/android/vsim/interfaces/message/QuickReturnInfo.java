/*
 * Plain data holder for a quick app return entry: channel id, channel name and url. The
 * @SerializedName keys fix the JSON names Gson uses, so renaming a field does not change the
 * mapping, and @Keep stops code shrinking from removing or renaming the class.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 回快应用信息
 *
 */
@Keep
public class QuickReturnInfo {
    @SerializedName(value = "channelId")
    private String channelId;
    @SerializedName(value = "channelName")
    private String channelName;
    @SerializedName(value = "url")
    private String url;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getUrl() {
        return url;
    }
}
