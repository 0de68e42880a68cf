/*
 * Groups a channel id with a list of TravelInfo entries, mapped to and from JSON under the keys
 * "chanelID" and "travelInfos" by Gson's SerializedName; the list getter hands back the stored
 * list itself.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 出行信息集合扩展类
 */
@Keep
public class ExtendTravelInfo {
	/**
	 * 渠道ID
	 */
	@SerializedName("chanelID")
	private String channelId;
	/**
	 * 出行信息列表
	 */
	@SerializedName("travelInfos")
	private List<TravelInfo> travelInfoList;

	public String getChannelId() {
		return channelId;
	}

	public List<TravelInfo> getTravelInfoList() {
		return travelInfoList;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setTravelInfoList(List<TravelInfo> travelInfoList) {
		this.travelInfoList = travelInfoList;
	}
}
