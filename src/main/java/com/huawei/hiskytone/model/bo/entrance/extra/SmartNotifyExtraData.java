/*
 * Keeps the parameters a smart notification carries when it opens a page. fromBundle fills the
 * fields from a BundleRequest, and afterwards they are exposed through getters only.
 */
package com.huawei.hiskytone.model.bo.entrance.extra;

import androidx.annotation.Keep;
import com.huawei.hms.network.networkkit.api.BundleRequest;
import com.huawei.hms.network.networkkit.api.BundleArgs;

/**
 * 智能通知跳转时携带的参数信息
 */
@Keep
public class SmartNotifyExtraData extends BundleArgs {
    /**
     * Stays -1 until fromBundle runs, then takes whatever bundle.getInt returns for the type key.
     */
    private int type = -1;
    private String mcc;
    private String targetOrderId;
    private String targetPid;
    private String campaignID;
    private String channel;
    private int isTry;
    private int needStart;
    private int backToProductList;
    private String alertEventId;
    private String targetCouponId;

    @Override
    public void fromBundle(BundleRequest bundle) {
        // Most keys pass the field's current value as the default argument. type and
        // alert_event_id are read without one, so their previous values are always replaced.
        type = bundle.getInt("type");
        mcc = bundle.getStringOrDefault("mcc", mcc);
        targetPid = bundle.getStringOrDefault("target_pid", targetPid);
        targetOrderId = bundle.getStringOrDefault("target_orderid", targetOrderId);
        targetCouponId = bundle.getStringOrDefault("target_couponid", targetCouponId);
        // Key names do not always match the fields: campaignId fills campaignID, isTryout fills
        // isTry, and target_orderid fills targetOrderId.
        campaignID = bundle.getStringOrDefault("campaignId", campaignID);
        channel = bundle.getStringOrDefault("channel", channel);
        isTry = bundle.getIntOrDefault("isTryout", isTry);
        needStart = bundle.getIntOrDefault("needStart", needStart);
        backToProductList = bundle.getIntOrDefault("backToProductList", backToProductList);
        alertEventId = bundle.getString("alert_event_id");
    }

    public String getAlertEventId() {
        return alertEventId;
    }

    public int getBackToProductList() {
        return backToProductList;
    }

    public String getCampaignID() {
        return campaignID;
    }

    public String getChannel() {
        return channel;
    }

    public int getIsTry() {
        return isTry;
    }

    public String getMcc() {
        return mcc;
    }

    public int getNeedStart() {
        return needStart;
    }

    public String getTargetCouponId() {
        return targetCouponId;
    }

    public String getTargetOrderId() {
        return targetOrderId;
    }

    public String getTargetPid() {
        return targetPid;
    }

    public int getType() {
        return type;
    }
}
