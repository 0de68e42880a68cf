/*
 * Bundle-backed parameters for opening the take-coupon page. TakeCouponTargetGetter builds one
 * from a deep link. @BundleKeyName maps each field to its bundle key, and the setters return this
 * for chaining.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * 领券页跳转目标：领券活动、渠道和扩展id
 *
 */
public class TakeCouponLaunchTarget extends PageParams {
    /**
     * 活动渠道
     */
    @BundleKeyName("campaign_channel")
    private String campaignChannel;

    /**
     * 活动id
     */
    @BundleKeyName("campaign_id")
    private String campaignId;

    /**
     * 扩展id
     */
    @BundleKeyName("extend_id")
    private String extendId;

    public String getCampaignChannel() {
        return campaignChannel;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getExtendId() {
        return extendId;
    }

    public TakeCouponLaunchTarget setCampaignChannel(String campaignChannel) {
        this.campaignChannel = campaignChannel;
        return this;
    }

    public TakeCouponLaunchTarget setCampaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    /**
     * TakeCouponTargetGetter fills this with the deep link's order id, so extend_id carries that
     * order id.
     */
    public TakeCouponLaunchTarget setExtendId(String extendId) {
        this.extendId = extendId;
        return this;
    }
}
