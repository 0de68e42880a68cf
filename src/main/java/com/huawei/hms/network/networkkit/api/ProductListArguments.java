/*
 * Fills five list arguments from a BundleRequest and exposes them read-only. The target product id
 * is read from key pid and the campaign id from campaignId; backToProductList is read as an int.
 */
package com.huawei.hms.network.networkkit.api;

public class ProductListArguments extends BundleArgs {
    private int backToProductList;
    private String campaignId;
    private String channel;
    private String mcc;
    private String targetPid;

    /**
     * Each lookup passes the field's current value as the second argument; on a fresh instance
     * that is null for the strings and 0 for backToProductList.
     */
    @Override // com.huawei.hms.network.networkkit.api.BundleArgs
    public void fromBundle(BundleRequest bundle) {
        this.mcc = bundle.getString("mcc", this.mcc);
        this.targetPid = bundle.getString("pid", this.targetPid);
        this.campaignId = bundle.getString("campaignId", this.campaignId);
        this.channel = bundle.getString("channel", this.channel);
        this.backToProductList = bundle.getInt("backToProductList", this.backToProductList);
    }

    public String getMcc() {
        return this.mcc;
    }

    public String getTargetPid() {
        return this.targetPid;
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
}
