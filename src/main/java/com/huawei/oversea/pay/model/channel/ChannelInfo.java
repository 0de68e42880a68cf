/*
 * Base holder of a channel code and name as plain mutable Strings, null until set and never
 * checked; subclasses inherit the accessors. Unlike InitParams, it is not Serializable.
 */
package com.huawei.oversea.pay.model.channel;

/**
 * 支付渠道下发的签名结果基类：服务器返回码与返回描述 (written from its callers: the pay sign
 * parsing of TradeBizManager stores returnCode/returnDesc here, PayInfoVerifyUtil reads them back;
 * the Alipay and WeChat params, AliPayParams and PayInfo, extend it).
 */
public class ChannelInfo {
    private String channelCode;

    private String channelName;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
