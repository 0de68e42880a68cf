/*
 * Parses the response of the order-placing call into an order id, pay type, payment and
 * verification texts, a short product description and an optional list of cash coupons. decode
 * fills the fields through the setters and turns the coupons value into typed objects with a Gson
 * type token. The coupon list is logged entry by entry only when debug logging is enabled.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买套餐下单接口 响应实体
 *
 */
public class ProductOrder {
    /**
     * 日志标记
     */
    private static final String TAG = "ProductOrder";
    /**
     * 订单ID
     */
    private String orderId;

    /**
     * 支付方式
     */
    private int payType;

    /**
     * 支付信息
     */
    private String payInfo;

    /**
     * 校验信息。
     */
    private String verifyInfo;

    /**
     * 校验码。
     */
    private String verifyCode;

    /**
     * 新的产品简化描述
     */
    private String simpleProductDesc;

    /**
     * 支持的代金券信息
     */
    private List<CashCouponInfo> cashCoupons;

    /**
     * 获取订单ID
     *
     * @return 订单ID
     */
    public String getOrderId() {
        return this.orderId;
    }

    /**
     * 订单ID
     *
     * @param orderId 订单ID
     * @see ProductOrder#orderId
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 获取支付方式类型
     *
     * @return 支付方式类型
     */
    public int getPayType() {
        return this.payType;
    }

    /**
     * 设置支付方式类型
     *
     * @param payType 支付类型
     * @see ProductOrder#payType
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * 获取支付信息
     *
     * @return 支付信息
     */
    public String getPayInfo() {
        return this.payInfo;
    }

    /**
     * 设置支付信息
     *
     * @param payInfo 支付信息
     * @see ProductOrder#payInfo
     */
    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * 获取校验信息
     *
     * @return 校验信息
     * @see ProductOrder#verifyInfo
     */
    public String getVerifyInfo() {
        return this.verifyInfo;
    }

    /**
     * 设置校验信息
     *
     * @param verifyInfo 校验信息
     * @see ProductOrder#verifyInfo
     */
    public void setVerifyInfo(String verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    /**
     * 获取校验码。
     *
     * @return 校验码。
     * @see ProductOrder#verifyCode
     */
    public String getVerifyCode() {
        return this.verifyCode;
    }

    /**
     * @param verifyCode 校验码。
     * @see ProductOrder#verifyCode
     */
    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * 获取创建订单时购买的商品的简要描述
     *
     * @return simpleProductDesc
     */
    public String getSimpleProductDesc() {
        return simpleProductDesc;
    }

    /**
     * 设置创建订单时购买的商品的简要描述
     *
     * @param simpleProductDesc 简要描述
     */
    public void setSimpleProductDesc(String simpleProductDesc) {
        this.simpleProductDesc = simpleProductDesc;
    }

    /**
     * 获取支持的代金券信息
     *
     * @return 支持的代金券信息
     */
    public List<CashCouponInfo> getCashCoupons() {
        return cashCoupons;
    }

    /**
     * 设置支持的代金券信息
     *
     * @param cashCouponInfos 支持的代金券信息
     * @see ProductOrder#cashCoupons
     */
    public void setCashCoupons(List<CashCouponInfo> cashCouponInfos) {
        this.cashCoupons = cashCouponInfos;
    }

    /**
     * json解析
     *
     * @param jsonObject 原数据
     * @return ProductOrder 解析后数据
     * @throws JSONException 异常
     */
    public static ProductOrder decode(JSONObject jsonObject) throws JSONException {
        ProductOrder productOrder = new ProductOrder();
        // orderid is the only required key and a JSONException ends decoding without it. paytype
        // and payinfo use lowercase keys while the others are camelCase; absent optional keys give
        // 0 or "".
        productOrder.setOrderId(jsonObject.getString("orderid"));
        productOrder.setPayType(jsonObject.optInt("paytype"));
        productOrder.setPayInfo(jsonObject.optString("payinfo"));
        productOrder.setVerifyInfo(jsonObject.optString("verifyInfo"));
        productOrder.setVerifyCode(jsonObject.optString("verifyCode"));
        productOrder.setSimpleProductDesc(jsonObject.optString("simpleProductDesc"));

        // optString yields the text of the coupons value even when the server sends an array,
        // since org.json renders non-string values as their JSON text. The TypeToken carries the
        // element type CashCouponInfo, which a plain class literal for List cannot express.
        List<CashCouponInfo> cashCouponInfos = (List<CashCouponInfo>) JsonUtils.fromJsonWithType(
                jsonObject.optString("coupons"),
                new com.google.gson.reflect.TypeToken<List<CashCouponInfo>>() {}.getType());

        Logger2.debug(TAG, "cashCouponInfos size: " + CollectionUtils.sizeOfCollection(cashCouponInfos));
        // cashCoupons is set only when CollectionUtils reports the list non-empty; otherwise it
        // keeps its null default, so callers should expect null rather than an empty list.
        if (!CollectionUtils.isCollectionEmpty(cashCouponInfos)) {
            logCashCoupons(cashCouponInfos);
            productOrder.setCashCoupons(cashCouponInfos);
        }
        return productOrder;
    }

    /**
     * 打印当前的 代金券列表的信息
     *
     * @param cashCouponInfos 代金券列表
     */
    private static void logCashCoupons(List<CashCouponInfo> cashCouponInfos) {
        // Returns before iterating when debug logging is off, so the per-coupon getters are not
        // called at all in that case.
        if (!Logger2.isDebugEnabled()) {
            return;
        }
        for (CashCouponInfo oneCouponInfo : cashCouponInfos) {
            // Null entries in the parsed list are reported with a warning and skipped, without
            // being removed from the list.
            if (oneCouponInfo == null) {
                Logger2.warn(TAG, "cashCouponInfo is null.");
                continue;
            }
            Logger2.debug(TAG, "CouponID:" + oneCouponInfo.getCashCouponID());
            Logger2.debug(TAG, "CouponAmt:" + oneCouponInfo.getCouponAmt());
            Logger2.debug(TAG, "CouponAmtTarget:" + oneCouponInfo.getCouponAmtTarget());
        }
    }
}
