/*
 * Carries the signed order fields for a payment whose type the caller supplies, checks that they
 * are present, and flattens them into a request parameter map. checkInfoValid rejects the first
 * empty field it finds and only then defers to the base-class checks on pay type, product type and
 * order info. toParams copies the fields under the server-side key names and adds the pay type
 * value and the order id held by the base class. toParams never calls checkInfoValid, so callers
 * that need validation run it first.
 */
package com.huawei.hiskytone.logic.pay.payinfo;

import android.text.TextUtils;

import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class AliWeixinPayInfo extends PayInfo {
    private String amount;

    private String userId;

    private String applicationId;

    private String productName2;

    private String productDesc;

    private String requestId;

    private String sign;

    private String partnerIds;

    private String signType;

    private String serviceCatalog;

    /**
     * 构造方法.
     *
     * @param payType 支付方式
     */
    public AliWeixinPayInfo(PayType payType) {
        // Leaves every field of this class null, and the class has no setters for them, so
        // checkInfoValid on such an instance returns false at the userId check.
        super(payType);
    }

    /**
     * 构造方法
     *
     * @param payType      支付方式
     * @param amount       价格
     * @param userId       用户id
     * @param applicationId 应用id
     * @param productName2  商品名称
     * @param productDesc  商品描述
     * @param requestId    请求Id
     * @param sign         签名
     * @param partnerIds   盈利方id
     * @param signType     签名算法
     * @param serviceCatalog 服务目录
     */
    public AliWeixinPayInfo(PayType payType, String amount, String userId, String applicationId, String productName2,
            String productDesc, String requestId, String sign, String partnerIds, String signType,
            String serviceCatalog) {
        // Values are stored exactly as given, with no trimming or validation; emptiness is only
        // caught later by checkInfoValid.
        super(payType);
        this.amount = amount;
        this.userId = userId;
        this.applicationId = applicationId;
        this.productName2 = productName2;
        this.productDesc = productDesc;
        this.requestId = requestId;
        this.sign = sign;
        this.partnerIds = partnerIds;
        this.signType = signType;
        this.serviceCatalog = serviceCatalog;
    }

    @Override
    public Map<String, Object> toParams() {
        // Key names differ from field names in places (userID, applicationID, partnerIDs, and
        // productName2 goes under productName); null fields become null map values.
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("userID", userId);
        params.put("applicationID", applicationId);
        params.put("productName", productName2);
        params.put("productDesc", productDesc);
        params.put("requestId", requestId);
        params.put("sign", sign);
        params.put("partnerIDs", partnerIds);
        // Throws NullPointerException if the pay type given to the constructor was null, which
        // checkInfoValid would have rejected.
        params.put("payType", getPayType().getTypeValue());
        params.put("signType", signType);
        params.put("serviceCatalog", serviceCatalog);
        // Null unless setHwPayOrderId was called on the base class before building the map.
        params.put("hwPayOrderId", getHwPayOrderId());

        return params;
    }

    @Override
    public boolean checkInfoValid() {
        // TextUtils.isEmpty treats both null and "" as empty, while a string of spaces passes;
        // signType and serviceCatalog are never checked here.
        if (TextUtils.isEmpty(userId)) {
            Logger.error("vsimpay", "AliWeixinPayInfo", "checkInfoVaild failed,userID is null.");
            return false;
        }

        if (TextUtils.isEmpty(amount)) {
            Logger.error("vsimpay", "AliWeixinPayInfo", "checkInfoVaild failed,amount is null.");
            return false;
        }

        if (TextUtils.isEmpty(applicationId)) {
            Logger.error("vsimpay", "AliWeixinPayInfo", "checkInfoVaild failed,applicationID is null.");
            return false;
        }

        if (TextUtils.isEmpty(productName2)) {
            Logger.error("vsimpay", "AliWeixinPayInfo", "checkInfoVaild failed,productName is null.");
            return false;
        }

        if (TextUtils.isEmpty(productDesc)) {
            Logger.error("vsimpay", "AliWeixinPayInfo", "checkInfoVaild failed,productDesc is null.");
            return false;
        }

        if (TextUtils.isEmpty(requestId)) {
            Logger.error("vsimpay", "AliWeixinPayInfo", "checkInfoVaild failed,requestId is null.");
            return false;
        }

        if (TextUtils.isEmpty(sign)) {
            Logger.error("vsimpay", "AliWeixinPayInfo", "checkInfoVaild failed,sign is null.");
            return false;
        }

        if (TextUtils.isEmpty(partnerIds)) {
            Logger.error("vsimpay", "AliWeixinPayInfo", "checkInfoVaild failed,partnerIDs is null.");
            return false;
        }
        // Reached only when all eight required fields are non-empty.
        return super.checkInfoValid();
    }
}
