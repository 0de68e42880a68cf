/*
 * Holds product-order arguments that fromBundle copies from a BundleRequest, such as mcc values,
 * target product, order and coupon IDs, campaign, channel, flags, status source and alert event
 * ID. The getters return exactly what fromBundle stored. Before it runs, type is -1, int flags are
 * 0 and strings are null.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 产品订购参数
 */
public class ProductOrderParams extends BundleArgs {
    /**
     * 类型
     */
    private int type = -1;

    /**
     * mcc标签
     */
    private String mcc;

    /**
     * 导入Mcc标签
     */
    private String importMcc;

    /**
     * 目标产品ID标签
     */
    private String targetPid;

    /**
     * 订单ID标签
     */
    private String targetOrderId;

    /**
     * 目标优惠券ID标签
     */
    private String targetCouponId;

    /**
     * 订购渠道标签
     */
    private String channel;

    /**
     * 营销活动ID标签
     */
    private String campaignId;

    /**
     * 是否需要重新开始
     */
    private int needStart;

    /**
     * 是否可以返回到产品列表
     */
    private int backToProductList;

    /**
     * 是否试用
     */
    private int isTryout;

    /**
     * Skytone状态标志
     */
    private String fromSkytoneStatus;

    /**
     * 告警事件ID
     */
    private String alertEventId;

    @Override
    public void fromBundle(BundleRequest bundle) {
        // type, importMcc and alertEventId have no fallback, so each call replaces them. The other
        // keys fall back to the field's current value, keeping earlier values when fromBundle runs
        // again with a bundle that lacks them.
        this.type = bundle.getInt("type");
        this.mcc = bundle.getStringOrDefault("mcc", mcc);
        this.importMcc = bundle.getString("importMcc");
        this.targetPid = bundle.getStringOrDefault("target_pid", targetPid);
        // Some keys use underscores (target_pid, target_orderid, target_couponid, alert_event_id)
        // while the others use camel case; a key spelled any other way is treated as missing.
        this.targetOrderId = bundle.getStringOrDefault("target_orderid", targetOrderId);
        this.targetCouponId = bundle.getStringOrDefault("target_couponid", targetCouponId);
        this.campaignId = bundle.getStringOrDefault("campaignId", campaignId);
        this.channel = bundle.getStringOrDefault("channel", channel);
        this.isTryout = bundle.getIntOrDefault("isTryout", isTryout);
        this.needStart = bundle.getIntOrDefault("needStart", needStart);
        this.backToProductList = bundle.getIntOrDefault("backToProductList", backToProductList);
        this.fromSkytoneStatus = bundle.getStringOrDefault("fromSkytoneStatus", fromSkytoneStatus);
        this.alertEventId = bundle.getString("alert_event_id");
    }

    public String getAlertEventId() {
        return this.alertEventId;
    }

    public int getBackToProductList() {
        return this.backToProductList;
    }

    public String getCampaignID() {
        return this.campaignId;
    }

    public String getChannel() {
        return this.channel;
    }

    /**
     * Returns the raw int; no boolean helper exists here.
     */
    public int getIsTry() {
        return this.isTryout;
    }

    public String getMcc() {
        return this.mcc;
    }

    public int getNeedStart() {
        return this.needStart;
    }

    public String getTargetCouponId() {
        return this.targetCouponId;
    }

    public String getTargetOrderId() {
        return this.targetOrderId;
    }

    public String getTargetPid() {
        return this.targetPid;
    }

    public int getType() {
        return this.type;
    }

    public String getFromSkytoneStatus() {
        return this.fromSkytoneStatus;
    }

    public String getImportMcc() {
        return this.importMcc;
    }
}
