/*
 * Holds the arguments of an arrival auto-execute request. fromBundle fills it from a
 * BundleRequest, and plain getters read it back. Until fromBundle runs, every getter returns the
 * field's starting value.
 */
package com.huawei.hms.network.networkkit.api;

public class ArrivalAutoExecData extends BundleArgs {
    private static final String TAG = "ArrivalAutoExecExtraData";
    private String campaignId;
    private String channel;
    /**
     * Filled from the isTryout key.
     */
    private int isTry;
    private int needStart;
    private int backToProductList;
    private String importMcc;
    private String mcc;
    /**
     * Stays -1 only until fromBundle runs; then it takes whatever bundle.getInt("type") returns,
     * with no fallback to -1.
     */
    private int type = -1;
    private String targetPid;
    private String targetOrderId;
    private String targetCouponId;
    private OrderInfo orderInfo;

    public String getImportMcc() {
        return this.importMcc;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    @Override
    public void fromBundle(BundleRequest bundle) {
        this.type = bundle.getInt("type");
        // Most keys pass the current field as the default, so a missing key keeps the earlier
        // value. Only type and importMcc take no default, so a missing key overwrites them.
        this.mcc = bundle.getString("mcc", this.mcc);
        this.targetPid = bundle.getString("target_pid", this.targetPid);
        this.targetOrderId = bundle.getString("target_orderid", this.targetOrderId);
        this.targetCouponId = bundle.getString("target_couponid", this.targetCouponId);
        this.campaignId = bundle.getString("campaignId", this.campaignId);
        this.channel = bundle.getString("channel", this.channel);
        this.isTry = bundle.getInt("isTryout", this.isTry);
        this.needStart = bundle.getInt("needStart", this.needStart);
        this.backToProductList = bundle.getInt("backToProductList", this.backToProductList);
        this.importMcc = bundle.getString("importMcc");
        // A missing orderInfo key hands an empty string to OrderInfo.parse, not null.
        this.orderInfo = OrderInfo.parse(bundle.getString("orderInfo", ""));
    }

    public int getBackToProductList() {
        return backToProductList;
    }

    public String getCampaignID() {
        return this.campaignId;
    }

    public String getChannel() {
        return this.channel;
    }

    public int getIsTry() {
        return this.isTry;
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
}
