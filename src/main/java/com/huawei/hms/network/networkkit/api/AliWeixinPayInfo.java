/*
 * Payment details for a third-party pay flow. The long constructor sets them from the order
 * answer, and the optional SDK and coupon fields are filled in by setters afterwards. toParams
 * flattens everything, plus the base class's pay type value and order ID, into the map that is
 * sent on. isInfoValid checks the required strings before deferring to the base class. The short
 * constructor leaves every string null, so such an object fails isInfoValid at the first check.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝/微信支付信息: what AliWeixinPayInfoParser reads from the order answer, sent to the
 * third-party pay flow as the parameter map of toParams (keys as PayParamUtil.fillPayParams reads
 * them).
 */
public class AliWeixinPayInfo extends PayInfo {
    private static final String TAG = "AliWeixinPayInfo";

    private String amount;

    private String userId;

    private String applicationId;

    private String productName;

    private String productDesc;

    private String requestId;

    private String sign;

    private String partnerIds;

    private String signType;

    private String serviceCatalog;

    private String currency;

    private String sysReservedInfo;

    private String extReserved;

    private String sdkChannel;

    private String totalFee;

    private String totalDevSign;

    private String reservedInfo;

    private String urlVer;

    private String couponInfo;

    /**
     * Sent only as the string value of "couponAmt", and only when couponInfo is not empty.
     */
    private int couponCount;

    /**
     * 构造方法: 解析失败时的默认支付信息.
     *
     * @param payType 支付方式
     */
    public AliWeixinPayInfo(PayType payType) {
        super(payType);
    }

    /**
     * 构造方法
     *
     * @param payType 支付方式
     * @param amount 价格
     * @param userId 用户id
     * @param applicationId 应用id
     * @param productName 商品名称
     * @param productDesc 商品描述
     * @param requestId 请求Id
     * @param sign 签名
     * @param partnerIds 盈利方id
     * @param signType 签名算法
     * @param serviceCatalog 服务目录
     * @param currency 币种
     * @param sysReservedInfo 系统保留信息
     * @param extReserved 扩展保留信息
     */
    public AliWeixinPayInfo(PayType payType, String amount, String userId, String applicationId, String productName,
        String productDesc, String requestId, String sign, String partnerIds, String signType, String serviceCatalog,
        String currency, String sysReservedInfo, String extReserved) {
        super(payType);
        this.amount = amount;
        this.userId = userId;
        this.applicationId = applicationId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.requestId = requestId;
        this.sign = sign;
        this.partnerIds = partnerIds;
        this.signType = signType;
        this.serviceCatalog = serviceCatalog;
        this.currency = currency;
        this.sysReservedInfo = sysReservedInfo;
        this.extReserved = extReserved;
    }

    /**
     * These setters do no checks; an unset or null value still appears in toParams as a key mapped
     * to null.
     */
    public void setSdkChannel(String sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setTotalDevSign(String totalDevSign) {
        this.totalDevSign = totalDevSign;
    }

    public void setReservedInfo(String reservedInfo) {
        this.reservedInfo = reservedInfo;
    }

    public void setUrlVer(String urlVer) {
        this.urlVer = urlVer;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    /**
     * Keys are the wire names ("userID", "applicationID", "partnerIDs"); the coupon amount is only
     * sent with coupons.
     */
    @Override
    public Map<String, Object> toParams() {
        // A HashMap keeps no key order and accepts null values, so every key is always present
        // even when its field was never set.
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("userID", userId);
        params.put("applicationID", applicationId);
        params.put("productName", productName);
        params.put("productDesc", productDesc);
        params.put("requestId", requestId);
        params.put("sign", sign);
        params.put("partnerIDs", partnerIds);
        params.put("payType", getPayType().getTypeValue());
        params.put("signType", signType);
        params.put("serviceCatalog", serviceCatalog);
        params.put("currency", currency);
        // The reserved-info and URL-version keys are spelled exactly as the receiving side reads
        // them, so they must not be renamed.
        params.put("sysReservedInfor", sysReservedInfo);
        params.put("extReserved", extReserved);
        params.put("sdkChannel", sdkChannel);
        // totalFee is sent as developUserFee and totalDevSign as developUserSign.
        params.put("developUserFee", totalFee);
        params.put("developUserSign", totalDevSign);
        params.put("reservedInfor", reservedInfo);
        params.put("urlver", urlVer);
        // For example, couponInfo "c1" with couponCount 2 adds "coupons"="c1" and "couponAmt"="2";
        // a null or empty couponInfo leaves out both keys, whatever the count.
        if (!TextUtils.isEmpty(couponInfo)) {
            params.put("coupons", couponInfo);
            params.put("couponAmt", String.valueOf(couponCount));
        }
        // The order ID comes from the base class, not from a field here.
        params.put("hwPayOrderId", getOrderId());
        return params;
    }

    /**
     * Fails on the first empty required field and logs only that one; the base checks run after
     * every field here passes.
     */
    @Override
    public boolean isInfoValid() {
        // TextUtils.isEmpty treats null and "" alike. signType, serviceCatalog, currency and the
        // other fields are not checked, so they may be empty.
        if (TextUtils.isEmpty(userId)) {
            Logger2.error("vsimpay", TAG, "checkInfoVaild failed,userID is null.");
            return false;
        }
        if (TextUtils.isEmpty(amount)) {
            Logger2.error("vsimpay", TAG, "checkInfoVaild failed,amount is null.");
            return false;
        }
        if (TextUtils.isEmpty(applicationId)) {
            Logger2.error("vsimpay", TAG, "checkInfoVaild failed,applicationID is null.");
            return false;
        }
        if (TextUtils.isEmpty(productName)) {
            Logger2.error("vsimpay", TAG, "checkInfoVaild failed,productName is null.");
            return false;
        }
        if (TextUtils.isEmpty(productDesc)) {
            Logger2.error("vsimpay", TAG, "checkInfoVaild failed,productDesc is null.");
            return false;
        }
        if (TextUtils.isEmpty(requestId)) {
            Logger2.error("vsimpay", TAG, "checkInfoVaild failed,requestId is null.");
            return false;
        }
        if (TextUtils.isEmpty(sign)) {
            Logger2.error("vsimpay", TAG, "checkInfoVaild failed,sign is null.");
            return false;
        }
        if (TextUtils.isEmpty(partnerIds)) {
            Logger2.error("vsimpay", TAG, "checkInfoVaild failed,partnerIDs is null.");
            return false;
        }
        return super.isInfoValid();
    }
}
