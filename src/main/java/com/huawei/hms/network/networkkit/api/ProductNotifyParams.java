/*
 * Holds notification-related product arguments that fromBundle copies out of a BundleRequest; the
 * getters then return the stored values unchanged. Flags are kept as ints, and isTryoutEnabled
 * turns the try-out flag into a boolean.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 产品参数
 */
public class ProductNotifyParams extends BundleArgs {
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
     * 营销活动ID标签
     */
    private String campaignId;

    /**
     * 订购渠道标签
     */
    private String channel;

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
    private int isTryoutFlag;

    /**
     * 通知类型
     */
    private int notifyType = -1;

    @Override
    public void fromBundle(BundleRequest bundle) {
        // type and importMcc are read without a fallback. Every other key falls back to the
        // field's current value, so on a new object a missing key leaves null for strings, 0 for
        // the int flags and -1 for notifyType.
        this.type = bundle.getInt("type");
        this.mcc = bundle.getStringOrDefault("mcc", mcc);
        this.importMcc = bundle.getString("importMcc");
        this.targetPid = bundle.getStringOrDefault("target_pid", targetPid);
        this.campaignId = bundle.getStringOrDefault("campaignId", campaignId);
        this.channel = bundle.getStringOrDefault("channel", channel);
        // The bundle key is "isTryout" while the field is isTryoutFlag; both getIsTry and
        // isTryoutEnabled read this field.
        this.isTryoutFlag = bundle.getIntOrDefault("isTryout", isTryoutFlag);
        this.needStart = bundle.getIntOrDefault("needStart", needStart);
        this.backToProductList = bundle.getIntOrDefault("backToProductList", backToProductList);
        // Calling fromBundle again keeps earlier values for any defaulted key the new bundle
        // lacks.
        this.notifyType = bundle.getIntOrDefault("notifyType", notifyType);
    }

    /**
     * 是否可以返回到产品列表
     */
    public int getBackToProductList() {
        return this.backToProductList;
    }

    public String getCampaignID() {
        return this.campaignId;
    }

    public String getChannel() {
        return this.channel;
    }

    public int getIsTry() {
        return this.isTryoutFlag;
    }

    public String getMcc() {
        return this.mcc;
    }

    public int getNeedStart() {
        return this.needStart;
    }

    public String getTargetPid() {
        return this.targetPid;
    }

    public int getType() {
        return this.type;
    }

    public String getImportMcc() {
        return this.importMcc;
    }

    public int getNotifyType() {
        return this.notifyType;
    }

    public boolean isTryoutEnabled() {
        // Only exactly 1 counts as enabled; 0, -1 or 2 all give false.
        return 1 == this.isTryoutFlag;
    }
}
