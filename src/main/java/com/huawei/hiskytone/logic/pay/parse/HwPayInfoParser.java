/*
 * Builds HwPayInfo objects for the pay types the manager sends here: HWPAY, VISAPAY, ENTERPRISEPAY
 * and FREEPAY. Free orders skip parsing and get an empty info tagged FREEPAY. Other orders parse
 * the order's channel JSON for the fee, signing, validity and SDK channel fields. A JSON error
 * gives an empty HwPayInfo, so every path returns a non-null object.
 */
package com.huawei.hiskytone.logic.pay.parse;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.contants.ProductType;
import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.logic.pay.payinfo.HwPayInfo;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析华为支付的支付参数
 *
 */
public class HwPayInfoParser implements IPayInfoParser {
    private PayType payType;

    /**
     * Package-private, so it is created only inside this package, as the manager does.
     */
    HwPayInfoParser(PayType payType) {
        this.payType = payType;
    }

    @Override
    public PayType getPayType() {
        return this.payType;
    }

    @Override
    public PayInfo parsePayInfo(@NonNull final OrderInfo orderInfo, @NonNull ProductType productType) {
        PayInfo payInfo;
        // Free orders carry no payment data, so the channel JSON is never read for them.
        if (PayType.FREEPAY == payType) {
            HwPayInfo freePayInfo = new HwPayInfo();
            freePayInfo.setPayType(payType);
            payInfo = freePayInfo;
        } else {
            // As in the Alipay/WeChat parser, the channel string is treated as the JSON payload.
            payInfo = parseHwPayInfo(orderInfo.getChannel(), orderInfo.getTitle(), productType, orderInfo.getOrderId());
        }
        return payInfo;
    }

    /**
     * 从后台返回的JSON内容中解析出华为支付的支付信息
     * 
     * @param json 后台返回的JSON格式华为支付数据
     * @param title 订单标题
     * @param productType 商品类型
     * @param orderId 订单流水号
     * @return 创建的华为支付信息对象
     */
    public PayInfo parseHwPayInfo(@NonNull String json, String title, @NonNull ProductType productType, String orderId) {
        HwPayInfo payInfo;
        try {
            JSONObject payInfoJsonObj = new JSONObject(json);
            // 单位：分
            int price = JsonTool.getIntOrDefault(payInfoJsonObj, "fee", 0);
            String uId = JsonTool.getStringOrDefault(payInfoJsonObj, "userid", null);
            String appId = JsonTool.getStringOrDefault(payInfoJsonObj, "applicationid", null);
            String partnerId = JsonTool.getStringOrDefault(payInfoJsonObj, "partnerid", null);
            String productName = JsonTool.getStringOrDefault(payInfoJsonObj, "productname", null);
            String devSign = JsonTool.getStringOrDefault(payInfoJsonObj, "devsign", null);
            // A missing validtime gives 0, while a missing sdkChannel gives 1 rather than 0.
            int validTime = JsonTool.getIntOrDefault(payInfoJsonObj, "validtime", 0);
            String serviceCategory = JsonTool.getStringOrDefault(payInfoJsonObj, "servicecatalog", null);
            String signType = JsonTool.getStringOrDefault(payInfoJsonObj, "signType", null);
            int sdkChannel = JsonTool.getIntOrDefault(payInfoJsonObj, "sdkChannel", 1);
            payInfo = new HwPayInfo(title, CurrencyUtil.formatIntCents(price), uId, appId, partnerId, productName,
                orderId, devSign, validTime, serviceCategory, signType, sdkChannel);
            // Only ENTERPRISEPAY writes its type onto the info here. For HWPAY and VISAPAY the pay
            // type is left as the constructor set it.
            if (PayType.ENTERPRISEPAY == payType) {
                payInfo.setPayType(payType);
            }
            // The manager sets the product type again after parsing, so both paths end with the
            // same value.
            payInfo.setProductType(productType);
        } catch (JSONException jsonException) {
            // This fallback gets neither pay type nor product type here. The manager later adds
            // the order and the product type.
            payInfo = new HwPayInfo();
            Logger.error("vsimpay", "HwPayInfoParser", "parseHuaweiPay err");
        }
        return payInfo;
    }
}
