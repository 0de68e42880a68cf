/*
 * Mutable data holder with no logic: a caller fills it through setters and a reader takes the
 * values back through getters, one pair per field. Nothing is checked or converted on the way in.
 * Fields that are never set keep the Java defaults: null for strings, 0 for numbers and false for
 * flags.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 礼品卡下单的请求数据：下单确认页填写，OrderPresentCardReq读取后组成下单请求
 *
 */
public class OrderProductData {
    /**
     * 礼品卡id（请求中的pid）
     */
    private String pid;

    /**
     * 购买数量
     */
    private int count;

    /**
     * 支付方式
     */
    private int payType;

    /**
     * 美元汇率，支付方式为4时随请求上送
     */
    private float usdExchangeRate;

    /**
     * 标题
     */
    private String title;

    /**
     * 支付sdk类型
     */
    private int paySdkType;

    /**
     * 支付sdk版本
     */
    private String paySdkVer;

    /**
     * 签名类型
     */
    private int signType;

    /**
     * 下单渠道
     */
    private String orderChannel;

    /**
     * 渠道扩展信息
     */
    private String channelExtra;

    /**
     * 是否自动续费；下单确认页不设置，礼品卡订单为false
     */
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 下单请求是否携带了帐号信息
     */
    private boolean withHwId;

    public String getPid() {
        return pid;
    }

    public int getCount() {
        return count;
    }

    public int getPayType() {
        return payType;
    }

    public float getUsdExchangeRate() {
        return usdExchangeRate;
    }

    public String getTitle() {
        return title;
    }

    public int getPaySdkType() {
        return paySdkType;
    }

    public String getPaySdkVer() {
        return paySdkVer;
    }

    public int getSignType() {
        return signType;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public String getChannelExtra() {
        return channelExtra;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Stored as given, with no check against zero or negative values.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Any int is accepted; the pay type is not validated here.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Kept as the float passed in, with no rounding or range check.
     */
    public void setUsdExchangeRate(float usdExchangeRate) {
        this.usdExchangeRate = usdExchangeRate;
    }

    public void setPaySdkType(int paySdkType) {
        this.paySdkType = paySdkType;
    }

    public void setPaySdkVer(String paySdkVer) {
        this.paySdkVer = paySdkVer;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public void setChannelExtra(String channelExtra) {
        this.channelExtra = channelExtra;
    }

    public void setWithHwId(boolean withHwId) {
        this.withHwId = withHwId;
    }
}
