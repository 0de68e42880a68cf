/*
 * Holds campaign launch arguments that fromBundle reads out of a BundleRequest. fromBundle must
 * run before the getters return anything but the field defaults. The getters only hand back the
 * stored values.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 活动启动参数
 */
public class CampaignLaunchParams extends BundleArgs {
    private String campaignId;
    private String targetPid;

    /**
     * 目标mcc编号
     */
    private String mcc;
    /**
     * 渠道信息
     */
    private String channel;

    private int needStart;

    private int backToProductList;

    private int productType;

    /**
     * 启动类型，默认为-1
     */
    private int type = -1;

    public int getProductType() {
        return productType;
    }

    @Override
    public void fromBundle(BundleRequest request) {
        // type and product_type are read without a fallback, so whatever getInt yields for a
        // missing key replaces the -1 default of type.
        type = request.getInt("type");
        // The other keys pass the current field as the fallback, so a key missing from the request
        // keeps the value already held, which is null or 0 on a fresh object.
        mcc = request.getString("mcc", mcc);
        targetPid = request.getString("target_pid", targetPid);
        campaignId = request.getString("campaignId", campaignId);
        channel = request.getString("channel", channel);
        needStart = request.getInt("needStart", needStart);
        backToProductList = request.getInt("backToProductList", backToProductList);
        productType = request.getInt("product_type");
    }

    /**
     * 指示套餐选择页面是否需要主动回馈产品列表页
     *
     * @return backToProductList参数值
     */
    public int getBackToProductList() {
        return backToProductList;
    }

    /**
     * 获取促销ID
     *
     * @return 促销ID
     */
    public String getCampaignID() {
        return campaignId;
    }

    /**
     * 目标渠道号
     *
     * @return 获取渠道号
     */
    public String getChannel() {
        return channel;
    }

    /**
     * 目标国家或区域mcc
     *
     * @return 国家或区域mcc
     */
    public String getMcc() {
        return mcc;
    }

    /**
     * 指示是否需要启动套餐选择页面
     *
     * @return needStart参数值
     */
    public int getNeedStart() {
        return needStart;
    }

    /**
     * 目标套餐ID
     *
     * @return 套餐ID
     */
    public String getTargetPid() {
        return targetPid;
    }

    /**
     * 获取启动类型
     *
     * @return 启动类型
     */
    public int getType() {
        return type;
    }
}
