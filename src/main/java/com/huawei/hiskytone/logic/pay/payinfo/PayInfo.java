/*
 * Base for the pay-info types, holding the fields every payment shares: pay type, product type,
 * order info, order id, and more. Subclasses supply toParams and extend checkInfoValid, calling
 * this version last so that their own field checks run first. All fields are mutable through
 * setters with no synchronization, so an instance is filled before it is validated and sent.
 */
package com.huawei.hiskytone.logic.pay.payinfo;

import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.hiskytone.contants.ProductType;
import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.Map;

public abstract class PayInfo {
    private PayType payType;

    private ProductType productType;

    /**
     * Among the subclasses here, only AliWeixinPayInfo puts this id into its parameter map.
     */
    private String hwPayOrderId;

    private OrderInfo orderInfo;

    private String productName;

    /**
     * Separate from subclass fields of similar names such as HwPayInfo.amount2, so setting one
     * does not change the other.
     */
    private String amount;

    private int validTime;

    private int sdkChannel;

    /**
     * 获取支付金额值.
     *
     * @return 金额
     */
    public String getAmount() {
        return amount;
    }

    /**
     * 设置支付金额.
     *
     * @param amount 金额
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * 获取有效期.
     *
     * @return 有效期
     */
    public int getValidTime() {
        return validTime;
    }

    /**
     * 设置有效期.
     *
     * @param validTime 有效期
     */
    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    /**
     * 获取支付渠道.
     *
     * @return 渠道号
     */
    public int getSdkChannel() {
        return sdkChannel;
    }

    /**
     * 设置支付渠道.
     *
     * @param sdkChannel 渠道号
     */
    public void setSdkChannel(int sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

    private String sign;

    /**
     * Leaves payType null, so checkInfoValid fails until setPayType is called.
     */
    public PayInfo() {
        // nothing to do.
    }

    /**
     * 构造方法.
     *
     * @param payType 支付方式
     */
    protected PayInfo(PayType payType) {
        this.payType = payType;
    }

    /**
     * 获取支付方式.
     *
     * @return 支付方式
     */
    public PayType getPayType() {
        return payType;
    }

    /**
     * 别名
     *
     * @return 支付方式
     */
    public PayType getPayTypeAlias() {
        // Returns the same value as getPayType.
        return getPayType();
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    /**
     * 获取支付产品Info.
     *
     * @return 获取具体支付产品Info
     */
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * OrderInfo别名
     *
     * @return OrderInfo
     */
    public OrderInfo getOrderInfoAlias() {
        // Returns the same value as getOrderInfo.
        return getOrderInfo();
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * 获取支付订单号.
     */
    public String getHwPayOrderId() {
        return hwPayOrderId;
    }

    public void setHwPayOrderId(String hwPayOrderId) {
        this.hwPayOrderId = hwPayOrderId;
    }

    /**
     * 获取商品名称.
     *
     * @return 商品名称
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 保存商品名称.
     *
     * @param productName 商品名称
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * 检查数据有效性.
     *
     * @return true：有效；false无效
     */
    public boolean checkInfoValid() {
        // Checks run as pay type, then product type, then order info; the first failure logs and
        // returns false.
        if (payType == null) {
            Logger.error("vsimpay", "PayInfo", "checkInfoVaild failed,payType is null.");
            return false;
        }
        if (productType == null) {
            Logger.error("vsimpay", "PayInfo", "checkInfoVaild failed,productType is null.");
            return false;
        }

        // Verify-type products may have no order: TYPE_VERIFY with a null orderInfo yields true,
        // while any other product type with a null orderInfo yields false.
        if (productType != ProductType.TYPE_VERIFY && orderInfo == null) {
            Logger.error("vsimpay", "PayInfo", "checkInfoVaild failed,orderInfo is null.");
            return false;
        }

        return true;
    }

    /**
     * 子类实现该方法，用于将自己的数据转换为map数据.
     *
     * @return 支付参数
     */
    public abstract Map<String, Object> toParams();

    /**
     * Despite its name, true only when an order exists and reports auto-renew; a null orderInfo
     * gives false.
     */
    public boolean isOrderValid() {
        return orderInfo != null && orderInfo.isAutoRenew();
    }
}
