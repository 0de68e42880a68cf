/*
 * Holds launch parameters that fromBundle reads from a BundleRequest and the getters then expose.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 跳转相关参数
 **/
public class ProductLaunchArgs extends BundleArgs {
    /**
     * -1 marks that the type has not been read yet. fromBundle overwrites it using
     * bundle.getInt("type"), which is called without a default.
     */
    private int type = -1;
    private String mcc;
    private String targetPid;
    private String targetOrderId;
    private String targetCouponId;
    private String campaignId;
    private String channel;
    private boolean tryout;
    private int needStart;
    private int backToProductList;
    private OrderInfo orderInfo;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public boolean isTryout() {
        return tryout;
    }

    @Override
    public void fromBundle(BundleRequest bundle) {
        type = bundle.getInt("type");
        // Each string read uses the field's current value as its default. A later fromBundle call
        // therefore keeps earlier values for keys the new bundle lacks, while a first call leaves
        // them null.
        mcc = bundle.getString("mcc", mcc);
        targetPid = bundle.getString("target_pid", targetPid);
        targetOrderId = bundle.getString("target_orderid", targetOrderId);
        targetCouponId = bundle.getString("target_couponid", targetCouponId);
        campaignId = bundle.getString("campaignId", campaignId);
        channel = bundle.getString("channel", channel);
        // Unlike the other reads, tryout resets to false whenever the key is absent.
        tryout = bundle.getBoolean("isTryout", false);
        // needStart and backToProductList keep their previous values when absent, which starts at
        // 0.
        needStart = bundle.getInt("needStart", needStart);
        backToProductList = bundle.getInt("backToProductList", backToProductList);
        // A missing orderInfo key passes an empty string to OrderInfo.parse.
        orderInfo = OrderInfo.parse(bundle.getString("orderInfo", ""));
    }

    public int getBackToProductList() {
        return backToProductList;
    }

    public String getCampaignID() {
        return campaignId;
    }

    public String getChannel() {
        return channel;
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
