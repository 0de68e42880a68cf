/*
 * Parses product-page jump parameters from a bundle request into fields that are exposed only
 * through getters.
 */
package com.huawei.hms.network.networkkit.api;

public class ProductJumpParams extends BundleArgs {

    /**
     * -1 is what type holds before fromBundle runs.
     */
    private int type = -1;
    private String mcc;
    private String targetPid;
    private String campaignId;
    private String channel;
    private int needStart;
    private int backToProductList;
    private String targetOrderId;
    private String targetCouponId;
    /**
     * 是否是体验订单
     */
    private int isTryout;

    @Override
    public void fromBundle(BundleRequest request) {
        // type is read with getInt, not getIntOrDefault, so its -1 start value is not passed as a
        // fallback the way the other fields' values are.
        type = request.getInt("type");
        // Each remaining field passes its current value as the default argument. On a fresh object
        // that is null for the strings and 0 for the ints.
        mcc = request.getStringOrDefault("mcc", mcc);
        targetPid = request.getStringOrDefault("target_pid", targetPid);
        campaignId = request.getStringOrDefault("campaignId", campaignId);
        channel = request.getStringOrDefault("channel", channel);
        needStart = request.getIntOrDefault("needStart", needStart);
        backToProductList = request.getIntOrDefault("backToProductList", backToProductList);
        targetOrderId = request.getStringOrDefault("target_orderid", targetOrderId);
        targetCouponId = request.getStringOrDefault("target_couponid", targetCouponId);
        isTryout = request.getIntOrDefault("isTryout", isTryout);
    }

    public int getType() {
        return type;
    }

    public String getMcc() {
        return mcc;
    }

    public String getTargetPid() {
        return targetPid;
    }

    public String getCampaignID() {
        return campaignId;
    }

    public String getChannel() {
        return channel;
    }

    public int getNeedStart() {
        return needStart;
    }

    public int getBackToProductList() {
        return backToProductList;
    }

    public String getTargetOrderId() {
        return targetOrderId;
    }

    public String getTargetCouponId() {
        return targetCouponId;
    }

    /**
     * 获取是否是体验订单的标志位
     * @return 是否是体验订单
     */
    public int getIsTry() {
        // The value read from the isTryout key is returned as an int flag, not a boolean.
        return isTryout;
    }
}
