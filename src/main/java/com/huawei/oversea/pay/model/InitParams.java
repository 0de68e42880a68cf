/*
 * Serializable carrier of the payment request. Each String field is null until its setter runs,
 * and a ReportEntity is created with every instance. PayParams.isInvalid reads only amount,
 * requestId and applicationId; no field is checked or derived inside this class. Amount, currency,
 * merchantId, payType and userId also exist on ReportEntity, but nothing here copies values
 * between the two.
 */
package com.huawei.oversea.pay.model;

import java.io.Serializable;

/**
 * 支付初始化参数：由业务参数填充，并携带上报实体。
 */
public class InitParams implements Serializable {
    /**
     * Fixed at 1; changing it makes instances serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String accessToken;

    private String accountId;

    /**
     * Kept as text; PayParams only checks that it is non-empty, so "0" and "abc" both pass that
     * check.
     */
    private String amount;

    private String appName;

    /**
     * Required: a null or empty value makes PayParams.isInvalid return true.
     */
    private String applicationId;

    private String body;

    private String channelCode;

    private String country;

    private String currency;

    private String devUserId;

    private String deviceId;

    private String extReserved;

    private String merchantId;

    private String notifyUrl;

    private String packageName;

    private String partnerIds;

    private String payType;

    private String productDesc;

    private String productName;

    /**
     * Required as well; a null or empty value makes PayParams.isInvalid return true.
     */
    private String requestId;

    private String rmbFee;

    private String sdkChannel;

    private String serviceCatalog;

    /**
     * sign and signType are stored as given; nothing here computes or verifies them.
     */
    private String sign;

    private String signType;

    private String subject;

    private String urlVer;

    private String userId;

    /**
     * Created eagerly, so getReportEntity returns a usable object without a setter call. Because
     * ReportEntity is Serializable, the whole object stays serializable.
     */
    private ReportEntity reportEntity = new ReportEntity();

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Like every field here, the token is not transient, so it is serialized with the object.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * No format check; an empty string is stored and later fails PayParams.isInvalid.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDevUserId() {
        return devUserId;
    }

    public void setDevUserId(String devUserId) {
        this.devUserId = devUserId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getExtReserved() {
        return extReserved;
    }

    public void setExtReserved(String extReserved) {
        this.extReserved = extReserved;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPartnerIds() {
        return partnerIds;
    }

    public void setPartnerIds(String partnerIds) {
        this.partnerIds = partnerIds;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Stored without trimming, so " " is non-empty and passes PayParams.isInvalid.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRmbFee() {
        return rmbFee;
    }

    public void setRmbFee(String rmbFee) {
        this.rmbFee = rmbFee;
    }

    public String getSdkChannel() {
        return sdkChannel;
    }

    public void setSdkChannel(String sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

    public String getServiceCatalog() {
        return serviceCatalog;
    }

    public void setServiceCatalog(String serviceCatalog) {
        this.serviceCatalog = serviceCatalog;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUrlVer() {
        return urlVer;
    }

    public void setUrlVer(String urlVer) {
        this.urlVer = urlVer;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the held instance itself, so changes made through the returned entity show up in
     * this InitParams.
     */
    public ReportEntity getReportEntity() {
        return reportEntity;
    }

    /**
     * Replaces the entity, null included; after setReportEntity(null), getReportEntity returns
     * null.
     */
    public void setReportEntity(ReportEntity reportEntity) {
        this.reportEntity = reportEntity;
    }
}
