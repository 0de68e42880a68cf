/*
 * Serializable record of reporting data: thirteen String fields, each null until its setter runs,
 * with no checks, defaults or derived values. InitParams creates one per instance and hands it out
 * by reference. Values set on it therefore travel with that InitParams when it is serialized.
 */
package com.huawei.oversea.pay.model;

import java.io.Serializable;

/**
 * 上报实体：支付渠道、订单号、交易信息等，随初始化参数一起传递。
 */
public class ReportEntity implements Serializable {
    /**
     * Fixed at 1; a change makes earlier serialized copies, including those nested in InitParams,
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Separate from the amount field of InitParams; setting one leaves the other unchanged.
     */
    private String amount;

    private String channel;

    private String currency;

    private String hwPayOrderId;

    private String merchantId;

    private String orderNo;

    private String payType;

    /**
     * signContent and signature are held as given; nothing here signs or verifies.
     */
    private String signContent;

    private String signature;

    /**
     * Free text; no set of allowed status values is enforced.
     */
    private String status;

    private String tradeNo;

    /**
     * Stored as text, with no check of any time format.
     */
    private String tradeTime;

    private String userId;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getHwPayOrderId() {
        return hwPayOrderId;
    }

    public void setHwPayOrderId(String hwPayOrderId) {
        this.hwPayOrderId = hwPayOrderId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getSignContent() {
        return signContent;
    }

    public void setSignContent(String signContent) {
        this.signContent = signContent;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
