/*
 * A Gson-mapped card that pairs a channel id with a list of TravelInfo entries, read from the
 * "channelId" and "travelInfos" keys. It only stores and returns these values, and the list getter
 * returns the stored list itself.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ServiceCard {
    /**
     * 渠道号
     */
    @SerializedName(value = "channelId")
    private String channelId;

    /**
     * 推荐信息
     */
    @SerializedName(value = "travelInfos")
    private List<TravelInfo> travelInfoList;

    public String getChannelId() {
        return channelId;
    }

    public List<TravelInfo> getTravelInfoList() {
        return travelInfoList;
    }

    public void setChannelId(final String channelId) {
        this.channelId = channelId;
    }

    public void setTravelInfoList(final List<TravelInfo> travelInfoList) {
        this.travelInfoList = travelInfoList;
    }
}
