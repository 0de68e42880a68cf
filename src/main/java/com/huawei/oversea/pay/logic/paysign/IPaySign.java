package com.huawei.oversea.pay.logic.paysign;

import com.huawei.oversea.pay.logic.callback.IBizResultCallBack;

/**
 * <p>
 * 支付签名
 * </p>
 */
public interface IPaySign
{

    /**
     * <p>
     * 执行支付签名
     * </p>
     *
     * @param paySignParams 签名参数
     * @param bizResultCallBack  支付签名回调实现
     */
    void requestSign(PaySignParams paySignParams, IBizResultCallBack bizResultCallBack);

    /**
     * <p>
     * 支付sdk签名参数
     * </p>
     */
    class PaySignParams
    {
        /**
         * Plain holder of signing-request fields; nothing here validates them, and every getter
         * returns null until its setter has been called.
         */
        private String channel;

        private String accessToken;

        private String signType;

        private String contentSign;

        private String sdkVersion;

        private String deviceId;

        private String extraInfo;

        private String appPackage;

        /**
         * signature and merchantId are public, so they can be written directly as well as through
         * their setters.
         */
        public String signature;

        public String merchantId;

        private String appId;

        private String cpId;

        private String orderId;

        private String userId;

        private String requestId;

        private String amount;

        private String notifyUrl;

        private String remark;

        private String countryCode;

        private String tradeNo;

        private String currency;

        private String environment;

        private String timestamp;

        private String productName;

        private String serviceCatalog;

        /**
         * Gets default code.
         *
         * @return the default code
         */
        public static String getDefaultCode()
        {
            // Returns the fixed string "0", whatever the state of any instance.
            return "0";
        }

        /**
         * Sets order id.
         *
         * @param orderId the order id
         */
        public void setOrderId(String orderId)
        {
            this.orderId = orderId;
        }

        /**
         * Sets trade no.
         *
         * @param tradeNo the trade no
         */
        public void setTradeNo(String tradeNo)
        {
            this.tradeNo = tradeNo;
        }

        /**
         * Sets request id.
         *
         * @param requestId the request id
         */
        public void setRequestId(String requestId)
        {
            this.requestId = requestId;
        }

        /**
         * Sets timestamp.
         *
         * @param timestamp the timestamp
         */
        public void setTimestamp(String timestamp)
        {
            this.timestamp = timestamp;
        }

        /**
         * Sets product name.
         *
         * @param productName the product name
         */
        public void setProductName(String productName)
        {
            this.productName = productName;
        }

        /**
         * Sets environment.
         *
         * @param environment the environment
         */
        public void setEnvironment(String environment)
        {
            this.environment = environment;
        }

        /**
         * Sets service catalog.
         *
         * @param serviceCatalog the service catalog
         */
        public void setServiceCatalog(String serviceCatalog)
        {
            this.serviceCatalog = serviceCatalog;
        }

        /**
         * Sets device id.
         *
         * @param deviceId the device id
         */
        public void setDeviceId(String deviceId)
        {
            this.deviceId = deviceId;
        }

        /**
         * Sets extra info.
         *
         * @param extraInfo the extra info
         */
        public void setExtraInfo(String extraInfo)
        {
            this.extraInfo = extraInfo;
        }

        /**
         * Sets app package.
         *
         * @param appPackage the app package
         */
        public void setAppPackage(String appPackage)
        {
            this.appPackage = appPackage;
        }

        /**
         * Sets country code.
         *
         * @param countryCode the country code
         */
        public void setCountryCode(String countryCode)
        {
            this.countryCode = countryCode;
        }

        /**
         * Sets cp id.
         *
         * @param cpId the cp id
         */
        public void setCpId(String cpId)
        {
            this.cpId = cpId;
        }

        /**
         * Sets remark.
         *
         * @param remark the remark
         */
        public void setRemark(String remark)
        {
            this.remark = remark;
        }

        /**
         * Sets amount.
         *
         * @param amount the amount
         */
        public void setAmount(String amount)
        {
            this.amount = amount;
        }

        /**
         * Sets app id.
         *
         * @param appId the app id
         */
        public void setAppId(String appId)
        {
            this.appId = appId;
        }

        /**
         * Sets access token.
         *
         * @param accessToken the access token
         */
        public void setAccessToken(String accessToken)
        {
            this.accessToken = accessToken;
        }

        /**
         * Sets currency.
         *
         * @param currency the currency
         */
        public void setCurrency(String currency)
        {
            this.currency = currency;
        }

        /**
         * Sets sign type.
         *
         * @param signType the sign type
         */
        public void setSignType(String signType)
        {
            this.signType = signType;
        }

        /**
         * Sets content sign.
         *
         * @param contentSign the content sign
         */
        public void setContentSign(String contentSign)
        {
            this.contentSign = contentSign;
        }

        /**
         * Sets sdk version.
         *
         * @param sdkVersion the sdk version
         */
        public void setSdkVersion(String sdkVersion)
        {
            this.sdkVersion = sdkVersion;
        }

        /**
         * Sets user id.
         *
         * @param userId the user id
         */
        public void setUserId(String userId)
        {
            this.userId = userId;
        }

        /**
         * Sets notify url.
         *
         * @param notifyUrl the notify url
         */
        public void setNotifyUrl(String notifyUrl)
        {
            this.notifyUrl = notifyUrl;
        }

        /**
         * Sets signature.
         *
         * @param signature the signature
         */
        public void setSignature(String signature)
        {
            // This setter writes the same public field that callers can also set directly.
            this.signature = signature;
        }

        /**
         * Sets merchant id.
         *
         * @param merchantId the merchant id
         */
        public void setMerchantId(String merchantId)
        {
            // This setter writes the same public field that callers can also set directly.
            this.merchantId = merchantId;
        }

        /**
         * Sets channel.
         *
         * @param channel the channel
         */
        public void setChannel(String channel)
        {
            this.channel = channel;
        }

        /**
         * Gets app package.
         *
         * @return the app package
         */
        public String getAppPackage()
        {
            return appPackage;
        }

        /**
         * Gets amount.
         *
         * @return the amount
         */
        public String getAmount()
        {
            return amount;
        }

        /**
         * Gets app id.
         *
         * @return the app id
         */
        public String getAppId()
        {
            return appId;
        }

        /**
         * Gets cp id.
         *
         * @return the cp id
         */
        public String getCpId()
        {
            return cpId;
        }

        /**
         * Gets product name.
         *
         * @return the product name
         */
        public String getProductName()
        {
            return productName;
        }

        /**
         * Gets order id.
         *
         * @return the order id
         */
        public String getOrderId()
        {
            return orderId;
        }

        /**
         * Gets signature.
         *
         * @return the signature
         */
        public String getSignature()
        {
            return signature;
        }

        /**
         * Gets request id.
         *
         * @return the request id
         */
        public String getRequestId()
        {
            return requestId;
        }

        /**
         * Gets user id.
         *
         * @return the user id
         */
        public String getUserId()
        {
            return userId;
        }

        /**
         * Gets currency.
         *
         * @return the currency
         */
        public String getCurrency()
        {
            return currency;
        }

        /**
         * Gets access token.
         *
         * @return the access token
         */
        public String getAccessToken()
        {
            return accessToken;
        }

        /**
         * Gets country code.
         *
         * @return the country code
         */
        public String getCountryCode()
        {
            return countryCode;
        }

        /**
         * Gets remark.
         *
         * @return the remark
         */
        public String getRemark()
        {
            return remark;
        }

        /**
         * Gets sign type.
         *
         * @return the sign type
         */
        public String getSignType()
        {
            return signType;
        }

        /**
         * Gets merchant id.
         *
         * @return the merchant id
         */
        public String getMerchantId()
        {
            return merchantId;
        }

        /**
         * Gets trade no.
         *
         * @return the trade no
         */
        public String getTradeNo()
        {
            return tradeNo;
        }

        /**
         * Gets content sign.
         *
         * @return the content sign
         */
        public String getContentSign()
        {
            return contentSign;
        }

        /**
         * Gets notify url.
         *
         * @return the notify url
         */
        public String getNotifyUrl()
        {
            return notifyUrl;
        }

        /**
         * Gets sdk version.
         *
         * @return the sdk version
         */
        public String getSdkVersion()
        {
            return sdkVersion;
        }

        /**
         * Gets environment.
         *
         * @return the environment
         */
        public String getEnvironment()
        {
            return environment;
        }

        /**
         * Gets device id.
         *
         * @return the device id
         */
        public String getDeviceId()
        {
            return deviceId;
        }

        /**
         * Gets extra info.
         *
         * @return the extra info
         */
        public String getExtraInfo()
        {
            return extraInfo;
        }

        /**
         * Gets timestamp.
         *
         * @return the timestamp
         */
        public String getTimestamp()
        {
            return timestamp;
        }

        /**
         * Gets service catalog.
         *
         * @return the service catalog
         */
        public String getServiceCatalog()
        {
            return serviceCatalog;
        }

        /**
         * Gets channel.
         *
         * @return the channel
         */
        public String getChannel()
        {
            return channel;
        }
    
        private String partnerIds;

        private String applicationId;

        private String deviceIdentifier;

        /**
         * Gets partnerIds.
         *
         * @return the partnerIds
         */
        public String getPartnerIds()
        {
            return partnerIds;
        }

        /**
         * Gets applicationId.
         *
         * @return the applicationId
         */
        public String getApplicationId()
        {
            return applicationId;
        }

        /**
         * Gets deviceIdentifier.
         *
         * @return the deviceIdentifier
         */
        public String getDeviceIdentifier()
        {
            return deviceIdentifier;
        }
        /**
         * Sets partnerIds.
         *
         * @param partnerIds the partnerIds
         */
        public void setPartnerIds(String partnerIds)
        {
            this.partnerIds = partnerIds;
        }

        /**
         * Sets applicationId.
         *
         * @param applicationId the applicationId
         */
        public void setApplicationId(String applicationId)
        {
            this.applicationId = applicationId;
        }

        /**
         * Sets deviceIdentifier.
         *
         * @param deviceIdentifier the deviceIdentifier
         */
        public void setDeviceIdentifier(String deviceIdentifier)
        {
            this.deviceIdentifier = deviceIdentifier;
        }
}
}
