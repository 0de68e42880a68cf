/*
 * Records one free-trial click on the itinerary page under group travel, type 1, with actionType
 * 3. It holds a fixed marker plus the current region, the click time, and the recommended package
 * and campaign ids, each set by the caller and left null or 0 until then.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.travel;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * <pre>
 * desc  记录行程页面的免费试用点击
 * </pre>
 */
@LogModel(group = "travel", type = "1", version = "1", actionType = 3)
public class TravelTryOutLog extends AppLog {
    private static final long serialVersionUID = -7786782851240461646L;
    
    
    /**
     * Always TRAVEL_TYPE, because the field is final with no setter; it carries
     * isKeyActionSubName, while mcc below carries isKeyActionSubDes.
     */
    @LogNote(value = "记录行程页面的免费试用点击", order = 1, version = "1", isKeyActionSubName = true,
    translateType = TranslateType.MAPPING)
    private final TravelType travelFreeTrial = TravelType.TRAVEL_TYPE;
    
    @LogNote(value = "当前所在地区", order = 2, version = "1", isKeyActionSubDes = true)
    private String mcc;
    
    /**
     * A long stored exactly as passed, with no unit conversion here; stays 0 if setClickTime is
     * never called.
     */
    @LogNote(order = 3, version = "1", value = "点击时间")
    private long clickTime;
    
    @LogNote(order = 4, version = "1", value = "推荐套餐id" )
    private String pid;
    
	@LogNote(order = 5, version = "1", value = "推荐套餐的活动id")
	private String campaignId;

	public String getCampaignId() {
		return campaignId;
	}

	public long getClickTime() {
		return clickTime;
	}


	public String getMcc() {
		return mcc;
	}


	public String getPid() {
		return pid;
	}


	public TravelType getTravelFreeTrial() {
		return travelFreeTrial;
	}


	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}


	public void setClickTime(long clickTime) {
		this.clickTime = clickTime;
	}


	public void setMcc(String mcc) {
		this.mcc = mcc;
	}


	public void setPid(String pid) {
		this.pid = pid;
	}
	
}
