/*
 * Builds an AliWeixinPayInfo for Alipay or WeChat orders from the JSON that the order carries in
 * its channel field. The result is tagged with the pay type given at construction. parsePayInfo
 * passes the channel, title and order id to parsePayInfoFromJson, which reads the fee and signing
 * fields and formats the fee from cents. Malformed JSON is logged instead of thrown, and a bare
 * info holding only the pay type is returned.
 */
package com.huawei.hiskytone.logic.pay.parse;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.contants.ProductType;
import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.logic.pay.payinfo.AliWeixinPayInfo;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析支付宝和微信支付的支付参数
 *
 */
public class AliWeixinPayInfoParser implements IPayInfoParser {
    /**
     * Fixed at construction. The manager registers one instance for ALIPAY and one for WEICHATPAY.
     */
    private PayType payType;

    public AliWeixinPayInfoParser(PayType payType) {
        this.payType = payType;
    }

    @Override
    public PayType getPayType() {
        return this.payType;
    }

    @Override
    public PayInfo parsePayInfo(final OrderInfo orderInfo, ProductType productType) {
        // The order's channel string is used as the JSON payload, and the product type is passed
        // through unchanged.
        return parsePayInfoFromJson(orderInfo.getChannel(), orderInfo.getTitle(), productType,
            orderInfo.getOrderId());
    }

    /**
     * 从后台返回的JSON内容中解析出支付宝和微信支付信息
     * 
     * @param json 后台返回的json格式支付参数
     * @param title 订单标题
     * @param productType 商品类型
     * @param orderId 订单流水号
     * @return 创建的支付宝和微信支付信息对象
     */
    public PayInfo parsePayInfoFromJson(@NonNull String json, String title, @NonNull ProductType productType,
        String orderId) {
        AliWeixinPayInfo payInfo = null;
        try {
            // Throws JSONException when the text is not a JSON object. The catch then leaves
            // payInfo null.
            JSONObject payInfoJsonObj = new JSONObject(json);
            // 单位：分
            int price = JsonTool.getIntOrDefault(payInfoJsonObj, "fee", 0);
            // A missing string key gives null, and a missing fee gives 0.
            String uId = JsonTool.getStringOrDefault(payInfoJsonObj, "userid", null);
            String appId = JsonTool.getStringOrDefault(payInfoJsonObj, "applicationid", null);
            String partnerId = JsonTool.getStringOrDefault(payInfoJsonObj, "partnerid", null);
            String productName = JsonTool.getStringOrDefault(payInfoJsonObj, "productname", null);
            String devSign = JsonTool.getStringOrDefault(payInfoJsonObj, "devsign", null);
            String signType = JsonTool.getStringOrDefault(payInfoJsonObj, "signType", null);
            String serviceCategy = JsonTool.getStringOrDefault(payInfoJsonObj, "servicecatalog", null);
            // The integer fee in cents is turned into an amount string before it is stored.
            payInfo = new AliWeixinPayInfo(getPayType(), CurrencyUtil.formatIntCents(price), uId, appId, productName,
                orderId, title, devSign, partnerId, signType, serviceCategy);
        } catch (JSONException jsonException) {
            Logger.error("vsimpay", "AliWeixinPayInfoParser", "AliWeixinPayInfoParser err ");
            Logger.buildHeader("AliWeixinPayInfoParser", "Details: " + jsonException.getMessage());
        }
        // The fallback keeps the result non-null, so the manager can call setters on it without a
        // check.
        return null != payInfo ? payInfo : new AliWeixinPayInfo(getPayType());
    }
}
