/*
 * Copies four id strings from the platformInfo object of an ad's JSON; each is empty when its key
 * is absent.
 */
package com.huawei.feedskit.jsbridge.ad;

import org.json.JSONObject;

/**
 * The ad platform's ids of an ad a page opens.
 */
public class CtmPlatformInfo {
    private final String adId;
    private final String campaignId;
    private final String thirdDpId;
    private final String channelTraceInfo;

    /**
     * optString also turns non-string values into text, so a numeric adId of 123 is kept as "123".
     */
    public CtmPlatformInfo(JSONObject json) {
        adId = json.optString("adId");
        campaignId = json.optString("campaignId");
        thirdDpId = json.optString("thirdDpId");
        channelTraceInfo = json.optString("channelTraceInfo");
    }

    public String getAdId() {
        return adId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getThirdDpId() {
        return thirdDpId;
    }

    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }
}
