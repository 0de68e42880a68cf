/*
 * Plain mutable holder for payment-channel request fields, extending ChannelInfo. Each field is
 * written and read through its own setter and getter with no checks, so any field may be null.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.oversea.pay.model.channel.ChannelInfo;

public class AliPayParams extends ChannelInfo {
    private String channel;

    private String returnUrl;

    private String sellerId;

    private String productName;

    private String notifyUrl;

    private String sign;

    private String orderId;

    public String getChannel() {
        return channel;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getProductName() {
        return productName;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "AliPayParams [ channel=" + channel +"]";
    }
}
