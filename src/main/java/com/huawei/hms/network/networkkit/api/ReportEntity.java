/*
 * Serializable bean holding a payment report as strings: pay type, return and error codes, order,
 * trade and refund identifiers, times, a notify URL, account and merchant ids, and signature
 * details. Each field is set and read through plain accessors with no checks, so any of them may
 * be null. toString prints only a subset of the fields.
 */
package com.huawei.hms.network.networkkit.api;

import java.io.Serializable;

/**
 * 上报实体，包含支付结果，错误等。
 */
public class ReportEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps older serialized forms readable after compatible changes.
     * Every instance field is a String, so default serialization covers them all.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 支付类型
     */
    private String payType;

    /**
     * 返回码
     */
    private String returnCode;

    /**
     * 返回描述
     */
    private String returnDesc;

    /**
     * 支付状态
     */
    private String status;

    /**
     * 	错误码
     */
    private String errCode;
    /**
     * 错误描述
     */
    private String errMsg;



    /**
     * 请求ID
     */
    private String requestId;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 交易ID
     */
    private String tradeNo;

    /**
     * 订单时间
     */
    private String orderTime;

    /**
     * 操作时间
     */
    private String tradeTime;
    /**
     * 退款ID
     */
    private String refundId;

    /**
     * 交易取消时间
     */
    private String cancelTime;

    /**
     * 通知URL
     */
    private String notifyUrl;

    /**
     * The fields from here to extraInfo have no comments. The setters for accountId, merchantId,
     * signature and signType are placed after toString.
     */
    private String accountId;

    private String merchantId;

    /**
     * signature and signType are stored as given; nothing here computes or verifies a signature.
     */
    private String signature;

    private String signType;

    private String channel;

    private String payResult;

    private String payDetail;

    private String extraInfo;

    /**
     * Every setter stores the reference as passed, accepting null and empty strings without
     * change.
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }

    public void setPayDetail(String payDetail) {
        this.payDetail = payDetail;
    }

    /**
     * The error code and message are set separately, so one can be present without the other.
     */
    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Times are kept as plain strings; no date format is parsed or enforced.
     */
    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    /**
     * Each getter returns the stored reference, or null for any field that was never set.
     */
    public String getAccountId() {
        return accountId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getSignature() {
        return signature;
    }

    public String getSignType() {
        return signType;
    }

    public String getChannel() {
        return channel;
    }

    public String getPayResult() {
        return payResult;
    }

    public String getPayDetail() {
        return payDetail;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getRefundId() {
        return refundId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public String getStatus() {
        return status;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    @Override
    public String toString() {
        // Leaves out refundId, cancelTime, notifyUrl, accountId, merchantId, signature, signType,
        // payResult, payDetail and extraInfo. A null field prints as the text null, for example
        // payType=null.
        return "ReportEntity [payType=" + payType + ", returnCode=" + returnCode + ", returnDesc=" + returnDesc
                + ", status=" + status + ", errCode=" + errCode + ", errMsg=" + errMsg + ", requestId=" + requestId
                + ", orderNo=" + orderNo + ", tradeNo=" + tradeNo + ", orderTime=" + orderTime + ", tradeTime="
                + tradeTime + ", channel=" + channel + "]";
    }

    /**
     * The setters for these four fields sit after toString but behave like the others.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
