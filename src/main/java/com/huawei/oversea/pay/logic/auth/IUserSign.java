package com.huawei.oversea.pay.logic.auth;

import com.huawei.oversea.pay.logic.callback.IBizResultCallBack;

/**
 * <p>
 * 用户鉴权
 * </p>
 */
public interface IUserSign
{
    /**
     * <p>
     * 用户鉴权
     * </p>
     *
     * @param userSignParams 用户鉴权参数
     * @param callBack       回调
     */
    void requestUserSign(IUserSign.UserSignParams userSignParams, IBizResultCallBack callBack);

    /**
     * <p>
     * 用户鉴权参数
     * </p>
     */
    class UserSignParams
    {
        /**
         * orderNo stays null until its setter is called.
         */
        private String orderNo;

        private String userId;

        private String applicationId;

        private String deviceId;

        private String notifyUrl;

        private String tradeNo;

        private String productName;

        private String tradeTime;

        /**
         * signContent stays null until its setter is called.
         */
        private String signContent;

        private String sign;

        private String serialNo;

        private String orderTime;

        private String requestId;

        private String channel;

        private String accessToken;

        /**
         * signType can be read but has no setter here.
         */
        private String signType;

        private String payType;

        /**
         * extraParam has a getter but no setter.
         */
        private String extraParam;

        private String remark;

        private String country;

        /**
         * extraInfo is the only field that starts as "", so getExtraInfo returns "" rather than
         * null when it has never been set.
         */
        private String extraInfo = "";

        /**
         * packageName stays null until its setter is called.
         */
        private String packageName;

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
         * Sets access token.
         *
         * @param accessToken the access token
         */
        public void setAccessToken(String accessToken)
        {
            this.accessToken = accessToken;
        }

        /**
         * Gets application id.
         *
         * @return the application id
         */
        public String getApplicationId()
        {
            return applicationId;
        }

        /**
         * Sets application id.
         *
         * @param applicationId the application id
         */
        public void setApplicationId(String applicationId)
        {
            this.applicationId = applicationId;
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
         * Gets country.
         *
         * @return the country
         */
        public String getCountry()
        {
            return country;
        }

        /**
         * Sets country.
         *
         * @param country the country
         */
        public void setCountry(String country)
        {
            this.country = country;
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
         * Sets device id.
         *
         * @param deviceId the device id
         */
        public void setDeviceId(String deviceId)
        {
            this.deviceId = deviceId;
        }

        /**
         * Gets sign.
         *
         * @return the sign
         */
        public String getSign()
        {
            return sign;
        }

        /**
         * Sets sign.
         *
         * @param sign the sign
         */
        public void setSign(String sign)
        {
            this.sign = sign;
        }

        /**
         * Gets pay type.
         *
         * @return the pay type
         */
        public String getPayType()
        {
            return payType;
        }

        /**
         * Sets pay type.
         *
         * @param payType the pay type
         */
        public void setPayType(String payType)
        {
            this.payType = payType;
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
         * Sets user id.
         *
         * @param userId the user id
         */
        public void setUserId(String userId)
        {
            this.userId = userId;
        }

        /**
         * Gets order no.
         *
         * @return the order no
         */
        public String getOrderNo()
        {
            return orderNo;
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
         * Sets notify url.
         *
         * @param notifyUrl the notify url
         */
        public void setNotifyUrl(String notifyUrl)
        {
            this.notifyUrl = notifyUrl;
        }

        /**
         * Gets package name.
         *
         * @return the package name
         */
        public String getPackageName()
        {
            return packageName;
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
         * Sets product name.
         *
         * @param productName the product name
         */
        public void setProductName(String productName)
        {
            this.productName = productName;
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
         * Sets remark.
         *
         * @param remark the remark
         */
        public void setRemark(String remark)
        {
            this.remark = remark;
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
         * Sets trade no.
         *
         * @param tradeNo the trade no
         */
        public void setTradeNo(String tradeNo)
        {
            this.tradeNo = tradeNo;
        }

        /**
         * Gets serial no.
         *
         * @return the serial no
         */
        public String getSerialNo()
        {
            return serialNo;
        }

        /**
         * Sets serial no.
         *
         * @param serialNo the serial no
         */
        public void setSerialNo(String serialNo)
        {
            this.serialNo = serialNo;
        }

        /**
         * Gets sign content.
         *
         * @return the sign content
         */
        public String getSignContent()
        {
            return signContent;
        }

        /**
         * Gets order time.
         *
         * @return the order time
         */
        public String getOrderTime()
        {
            return orderTime;
        }

        /**
         * Sets order time.
         *
         * @param orderTime the order time
         */
        public void setOrderTime(String orderTime)
        {
            this.orderTime = orderTime;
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
         * Sets request id.
         *
         * @param requestId the request id
         */
        public void setRequestId(String requestId)
        {
            this.requestId = requestId;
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
         * Gets trade time.
         *
         * @return the trade time
         */
        public String getTradeTime()
        {
            return tradeTime;
        }

        /**
         * Sets trade time.
         *
         * @param tradeTime the trade time
         */
        public void setTradeTime(String tradeTime)
        {
            this.tradeTime = tradeTime;
        }

        /**
         * Gets extra param.
         *
         * @return the extra param
         */
        public String getExtraParam()
        {
            return extraParam;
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
         * Sets extra info.
         *
         * @param extraInfo the extra info
         */
        public void setExtraInfo(String extraInfo)
        {
            this.extraInfo = extraInfo;
        }

        /**
         * Gets default code.
         *
         * @return the default code
         */
        public static String getDefaultCode()
        {
            // Returns the fixed string "0" on every call, whatever the fields of an instance hold.
            return "0";
        }
    
        private static String accessMode;

        private String reservedInfor;

        private String appId;

        /**
         * Gets reservedInfor.
         *
         * @return the reservedInfor
         */
        public String getReservedInfor()
        {
            return reservedInfor;
        }

        /**
         * Gets appId.
         *
         * @return the appId
         */
        public String getAppId()
        {
            return appId;
        }

        /**
         * Gets accessMode.
         *
         * @return the accessMode
         */
        public static String getAccessMode()
        {
            return accessMode;
        }

        /**
         * Sets signContent.
         *
         * @param signContent the signContent
         */
        public void setSignContent(String signContent)
        {
            this.signContent = signContent;
        }

        /**
         * Sets reservedInfor.
         *
         * @param reservedInfor the reservedInfor
         */
        public void setReservedInfor(String reservedInfor)
        {
            this.reservedInfor = reservedInfor;
        }

        /**
         * Sets packageName.
         *
         * @param packageName the packageName
         */
        public void setPackageName(String packageName)
        {
            this.packageName = packageName;
        }

        /**
         * Sets orderNo.
         *
         * @param orderNo the orderNo
         */
        public void setOrderNo(String orderNo)
        {
            this.orderNo = orderNo;
        }
}

}
