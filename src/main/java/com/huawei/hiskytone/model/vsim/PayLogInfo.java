/*
 * Immutable value object: the constructor stores the log type, order id, result code and product
 * type in final fields, and the getters only return them. An instance can therefore be shared
 * between threads after construction without extra synchronisation, and nulls are stored as given.
 */
package com.huawei.hiskytone.model.vsim;

/**
 * 对应一个支付消息：日志类型、订单号、支付结果码和产品类型
 */
public class PayLogInfo {
    /**
     * 支付日志类型
     */
    public enum TYPE {
        /**
         * 确认支付
         */
        COMFIRM_PAY,
        /**
         * 获取策略
         */
        GET_STRAYEGY,
    }

    private final TYPE type;

    private final String orderId;

    private final int resultCode;

    private final int productTypeId;

    public PayLogInfo(TYPE type, String orderId, int resultCode, int productTypeId) {
        this.type = type;
        this.orderId = orderId;
        this.resultCode = resultCode;
        this.productTypeId = productTypeId;
    }

    public TYPE getType() {
        return type;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getProductTypeId() {
        return productTypeId;
    }
}
