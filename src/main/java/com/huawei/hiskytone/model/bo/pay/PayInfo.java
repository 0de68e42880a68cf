/*
 * Abstract holder for the payment information returned when an order is placed; each subclass
 * turns it into request parameters for its payment type through toParams. The protected
 * constructor sets only the pay type, and every other field is filled afterwards through setters.
 * isInfoValid checks the fields that must be present before payment proceeds. isOrderEnabled
 * exposes the enabled flag of the attached PayOrder, which is null-safe. getOrder and getPayMethod
 * return the same values as getOrderInfo and getPayType.
 */
package com.huawei.hiskytone.model.bo.pay;

import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Map;

/**
 * 下单返回的支付信息，根据支付方式(payType),构造支付信息
 *
 */
public abstract class PayInfo {
    // 日志前缀
    private static final String TAG = "PayInfo";
    // 下单的信息
    private PayOrder orderInfo;
    // 商品数目
    private int quantity;
    // 订单金额
    private int amount;
    // 订单号
    private String orderId;
    // 支付方式
    private PayType payType;
    // 套餐类型
    private ProductType productType;

    //下单号(预订单ID)
    private String prepayId;
    //时间戳
    private String timestamp;
    //随机串
    private String nonce;
    //签名值
    private String sign;
    //支付令牌
    private String payToken;
    //商户号
    private String merchantId;
    //应用的id
    private String appId;

    //下单地址
    private String payUrl;
    //回调地址
    private String callbackUrl;

    /**
     * 默认构造方法
     */
    public PayInfo() {
    }

    /**
     * 构造一个实体
     *
     * @param payType 支付方式
     */
    protected PayInfo(PayType payType) {
        // Only payType is set here; the other fields keep their defaults (null references, zero
        // ints) until their setters are called.
        this.payType = payType;
    }

    /**
     * 构造请求参数
     *
     * @return 请求参数
     */
    public abstract Map<String, Object> toParams();

    /**
     * 判断该项信息是否合法
     *
     * @return 合法返回true, 否则返回false
     */
    public boolean isInfoValid() {
        // Checks run in a fixed order: pay type, then product type, then order info. The first
        // missing value is logged and makes the method return false without checking the rest.
        if (payType == null) {
            Logger2.error("vsimpay", TAG, "checkInfoVaild failed,payType is null.");
            return false;
        }
        if (productType == null) {
            Logger2.error("vsimpay", TAG, "checkInfoVaild failed,productType is null.");
            return false;
        }
        // A TYPE_VERIFY product may have no order info; every other product type needs a non-null
        // PayOrder to pass.
        if ((productType != ProductType.TYPE_VERIFY) && orderInfo == null) {
            Logger2.error("vsimpay", TAG, "checkInfoVaild failed,orderInfo is null.");
            return false;
        }
        return true;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getNonce() {
        return nonce;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getAppId() {
        return appId;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public PayOrder getOrderInfo() {
        return orderInfo;
    }

    public int getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public PayType getPayType() {
        return payType;
    }

    public ProductType getProductType() {
        return productType;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Returns false when no order is attached; otherwise it returns the order's own enabled flag,
     * which a built PayOrder leaves false unless setEnabled(true) was called.
     */
    public boolean isOrderEnabled() {
        return orderInfo != null && orderInfo.isEnabled();
    }

    /**
     * Alias of getOrderInfo; both return the same field.
     */
    public PayOrder getOrder() {
        return getOrderInfo();
    }

    /**
     * Alias of getPayType; both return the same field.
     */
    public PayType getPayMethod() {
        return getPayType();
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    /**
     * Passing null makes isOrderEnabled return false and makes isInfoValid fail for any product
     * type other than TYPE_VERIFY.
     */
    public void setOrderInfo(PayOrder orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    /**
     * Must be set before isInfoValid is called, since a null product type fails validation.
     */
    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
