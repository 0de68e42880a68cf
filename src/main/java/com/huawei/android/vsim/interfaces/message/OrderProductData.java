/*
 * Mutable holder for the inputs of a product order. OrderProductReq's constructor copies these
 * values into its own final fields, so setters called after the request is built do not change
 * that request's body. The one value that flows back is withHwId, which the request sets once it
 * knows whether account credentials were appended. This class does no validation; the request's
 * encode rejects a blank pid and a count of 0 or less.
 */
package com.huawei.android.vsim.interfaces.message;

import java.util.List;

/**
 * a data structure which provides order product's information for building order product header
 *
 */
public class OrderProductData {
    /**
     * Must be non-blank by the time the request encodes, or encoding fails.
     */
    private String pid;
    /**
     * Must be greater than 0 when the request encodes; 0 or negative makes encoding fail.
     */
    private int count;
    /**
     * Type 2 expects a non-blank orderId. The request only logs when it is missing and still sends
     * "orderID".
     */
    private int type;
    private long version;
    /**
     * The value 4 is the only one that makes the request copy and send usdExchangeRate.
     */
    private int payType;
    /**
     * With 2, plmn is sent under the "mcc" key together with importMcc. Any other value sends it
     * under "plmn" and drops importMcc.
     */
    private int orderType;
    private String plmn;
    private String title;
    /**
     * Sent only when greater than 0.
     */
    private int paySdkType;
    private String paySdkVer;
    private String importMcc;
    private long campaignVer;
    private String orderId;
    private String campaignId;
    private String channel;
    private int signType;
    /**
     * Ignored unless payType is 4.
     */
    private float usdExchangeRate;
    private int sourceType;
    /**
     * Written by OrderProductReq after the base request has tried to append account credentials;
     * true means they were appended.
     */
    private boolean withHwId;
    private String w3Account;
    private String mToken;
    private String uuid;
    private Product product;
    private String couponId;
    /**
     * The setter stores the list reference as given. When the request builds its JSON array,
     * entries that are null or empty are skipped.
     */
    private List<String> presentCardIds;
    /**
     * orderChannel and channelExtra are sent only when non-empty.
     */
    private String orderChannel;
    private String channelExtra;

    public String getPid() {
        return this.pid;
    }

    public int getCount() {
        return this.count;
    }

    public int getType() {
        return this.type;
    }

    public long getVersion() {
        return this.version;
    }

    public int getPayType() {
        return this.payType;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public String getPlmn() {
        return this.plmn;
    }

    public String getTitle() {
        return this.title;
    }

    public int getPaySdkType() {
        return this.paySdkType;
    }

    public String getPaySdkVer() {
        return this.paySdkVer;
    }

    public String getImportMcc() {
        return importMcc;
    }

    public long getCampaignVer() {
        return campaignVer;
    }

    public Product getProduct() {
        return product;
    }

    public String getOrderId() {
        return orderId;
    }

    public float getUsdExchangeRate() {
        return usdExchangeRate;
    }

    public int getSourceType() {
        return sourceType;
    }

    public boolean getWithHwId() {
        return withHwId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getChannel() {
        return channel;
    }

    public int getSignType() {
        return signType;
    }

    public String getW3Account() {
        return w3Account;
    }

    public String getMToken() {
        return mToken;
    }

    public String getUuid() {
        return uuid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPlmn(String plmn) {
        this.plmn = plmn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPaySdkType(int paySdkType) {
        this.paySdkType = paySdkType;
    }

    public void setPaySdkVer(String paySdkVer) {
        this.paySdkVer = paySdkVer;
    }

    public void setImportMcc(String importMcc) {
        this.importMcc = importMcc;
    }

    public void setCampaignVer(long campaignVer) {
        this.campaignVer = campaignVer;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUsdExchangeRate(float usdExchangeRate) {
        this.usdExchangeRate = usdExchangeRate;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Called by OrderProductReq.appendUatIfMandatory with the base class's result.
     */
    public void setWithHwId(boolean withHwId) {
        this.withHwId = withHwId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setW3Account(String w3Account) {
        this.w3Account = w3Account;
    }

    public void setMToken(String mToken) {
        this.mToken = mToken;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getCouponId() {
        return this.couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setPresentCardIds(List<String> presentCardIds) {
        this.presentCardIds = presentCardIds;
    }

    public List<String> getPresentCardIds() {
        return this.presentCardIds;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public void setChannelExtra(String channelExtra) {
        this.channelExtra = channelExtra;
    }

    public String getOrderChannel() {
        return this.orderChannel;
    }

    public String getChannelExtra() {
        return this.channelExtra;
    }
}
