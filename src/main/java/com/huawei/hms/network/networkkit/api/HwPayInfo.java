/*
 * Holds the fields of an HWPAY-type payment request, checks that the required ones are present,
 * and builds the parameter map for the pay request. Fields are filled either by the
 * twelve-argument constructor or by setters. isInfoValid checks the required fields. toParams
 * copies values as they are, so unset fields go into the map as null. The merchant id, app id and
 * the sign used as urlver come from PayInfo.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.controller.model.R;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class HwPayInfo extends PayInfo {
    private static final String TAG = "hwPayInfo";
    /**
     * Payment amount as text, sent as "amount"; required by isInfoValid.
     */
    private String amount2;
    private String applicationId;
    /**
     * Optional; sent as "partnerIDs" only when non-empty.
     */
    private String partnerIds;
    private String productDesc;
    private String productName;
    private String requestId;
    private String serviceCatalog;
    /**
     * Signature sent as "sign" and reached through getSign2/setSign2. It is separate from the
     * inherited getSign, which feeds "urlver".
     */
    private String sign3;
    private String signType;
    /**
     * Sent boxed as "validTime"; stays 0 after the no-argument constructor.
     */
    private int validTime;
    /**
     * Sent as "userID"; the first field isInfoValid checks.
     */
    private String userId;

    /**
     * Not sent by toParams; it appears only in toString.
     */
    private int sdkChannel;

    /**
     * Sent as "accountId" by toParams only when set.
     */
    private String accountId;

    /**
     * Currency and country codes passed to the pay request; the country is sent only in the
     * Southeast Asia context.
     */
    private String currency;

    private String country;

    /**
     * Leaves every field null or 0, so isInfoValid fails until the required setters have run.
     */
    public HwPayInfo() {
        super(PayType.HWPAY);
    }

    public String getAmount2() {
        return this.amount2;
    }

    public String getApplicationId() {
        return this.applicationId;
    }

    public String getSign2() {
        return this.sign3;
    }

    public String getUserId() {
        return this.userId;
    }

    public int getValidTime() {
        return this.validTime;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getPartnerIds() {
        return this.partnerIds;
    }

    public String getProductDesc() {
        return this.productDesc;
    }

    public String getProductName() {
        return this.productName;
    }

    public int getSdkChannel() {
        return this.sdkChannel;
    }

    public String getServiceCatalog() {
        return this.serviceCatalog;
    }

    public String getSignType() {
        return this.signType;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String value) {
        this.accountId = value;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(String value) {
        this.currency = value;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String value) {
        this.country = value;
    }

    public void setAmount(String value) {
        this.amount2 = value;
    }

    public void setApplicationId(String value) {
        this.applicationId = value;
    }

    public void setSign2(String value) {
        this.sign3 = value;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public void setValidTime(int value) {
        this.validTime = value;
    }

    public void setRequestId(String value) {
        this.requestId = value;
    }

    public void setPartnerIds(String value) {
        this.partnerIds = value;
    }

    public void setProductDesc(String value) {
        this.productDesc = value;
    }

    public void setProductName(String value) {
        this.productName = value;
    }

    public void setSdkChannel(int value) {
        this.sdkChannel = value;
    }

    public void setServiceCatalog(String value) {
        this.serviceCatalog = value;
    }

    public void setSignType(String value) {
        this.signType = value;
    }

    @Override
    public boolean isInfoValid() {
        if (TextUtils.isEmpty(this.userId)) {
            Logger.error("vsimpay", TAG, "checkInfoVaild failed,userID is null.");
            return false;
        } else if (TextUtils.isEmpty(this.amount2)) {
            Logger.error("vsimpay", TAG, "checkInfoVaild failed,amount is null.");
            return false;
        } else if (TextUtils.isEmpty(this.productName)) {
            Logger.error("vsimpay", TAG, "checkInfoVaild failed,productname is null.");
            return false;
        } else if (TextUtils.isEmpty(this.productDesc)) {
            Logger.error("vsimpay", TAG, "checkInfoVaild failed,productdesc is null.");
            return false;
        } else if (TextUtils.isEmpty(this.requestId)) {
            Logger.error("vsimpay", TAG, "checkInfoVaild failed,requestId is null.");
            return false;
        } else if (TextUtils.isEmpty(this.applicationId)) {
            Logger.error("vsimpay", TAG, "checkInfoVaild failed,applicationId is null.");
            return false;
        } else if (!TextUtils.isEmpty(this.sign3)) {
            return super.isInfoValid();
        } else {
            Logger.error("vsimpay", TAG, "checkInfoVaild failed,sign is null.");
            return false;
        }
    }

    @Override
    public Map<String, Object> toParams() {
        // Thirteen keys are always put; partnerIDs, urlver and accountId are added only when
        // non-empty, for at most sixteen.
        HashMap hashMap = new HashMap(12);
        hashMap.put("amount", this.amount2);
        hashMap.put("productName", this.productName);
        hashMap.put("requestId", this.requestId);
        hashMap.put("productDesc", this.productDesc);
        // userName is the app's display name taken from resources, not a field of this object.
        hashMap.put("userName", ResourceUtils.getString(R.string.hiskytone_name));
        hashMap.put("applicationID", this.applicationId);
        hashMap.put("userID", this.userId);
        if (!TextUtils.isEmpty(this.partnerIds)) {
            hashMap.put("partnerIDs", this.partnerIds);
        }
        hashMap.put("sign", this.sign3);
        hashMap.put("serviceCatalog", this.serviceCatalog);
        hashMap.put("validTime", Integer.valueOf(this.validTime));
        hashMap.put("signType", this.signType);
        // The inherited merchant id and app id are sent under developUserFee and developUserSign
        // respectively.
        hashMap.put("developUserFee", getMerchantId());
        hashMap.put("developUserSign", getAppId());
        // urlver comes from the inherited getSign, not from sign3, and is added only when
        // non-empty.
        if (!TextUtils.isEmpty(getSign())) {
            hashMap.put("urlver", getSign());
        }
        if (!TextUtils.isEmpty(getAccountId())) {
            hashMap.put("accountId", getAccountId());
        }
        return hashMap;
    }

    @Override
    public String toString() {
        // accountId, currency and country are left out of this text.
        return "HwPayInfo{, amount='" + this.amount2 + '\'' + ", hwPayUID='" + this.userId + '\'' + ", applicationId='" + this.applicationId + '\'' + ", partnerId='" + this.partnerIds + '\'' + ", productname='" + this.productName + '\'' + ", productdesc='" + this.productDesc + '\'' + ", devsign='" + this.sign3 + '\'' + ", hwValidTime=" + this.validTime + ", servicecatalog='" + this.serviceCatalog + '\'' + ", signType='" + this.signType + '\'' + ", sdkChannel=" + this.sdkChannel + '}';
    }

    /**
     * Sets every field except accountId, currency and country, which stay null until their setters
     * are called.
     */
    public HwPayInfo(String requestId, String amount, String userId, String applicationId, String partnerIds, String productName, String productDesc, String sign, int validTime, String serviceCatalog, String signType, int sdkChannel) {
        super(PayType.HWPAY);
        this.requestId = requestId;
        this.amount2 = amount;
        this.userId = userId;
        this.applicationId = applicationId;
        this.partnerIds = partnerIds;
        this.productName = productName;
        this.productDesc = productDesc;
        this.sign3 = sign;
        this.validTime = validTime;
        this.serviceCatalog = serviceCatalog;
        this.signType = signType;
        this.sdkChannel = sdkChannel;
    }
}
