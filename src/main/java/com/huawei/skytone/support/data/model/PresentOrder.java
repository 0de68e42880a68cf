/*
 * Holds the order returned when a present is ordered, built from a JSON object by fromJson, which
 * reads the keys "orderid", "paytype", "payinfo" and "simpleProductDesc" into the four fields.
 */
package com.huawei.skytone.support.data.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data for responds of requesting present order.
 */
public class PresentOrder {
    private String orderId;
    private int payType;
    private String payInfo;
    private String productDesc;

    public void setProductDesc(final String productDesc) {
        this.productDesc = productDesc;
    }

    public void setPayInfo(final String payInfo) {
        this.payInfo = payInfo;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(final int payType) {
        this.payType = payType;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public int getPayType() {
        return this.payType;
    }

    public String getPayInfo() {
        return this.payInfo;
    }

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * 从JSONObject解析订单
     * @param json JSON object
     * @return PresentOrder
     * @throws JSONException if "orderid" or "paytype" is missing or invalid
     */
    public static PresentOrder fromJson(final JSONObject json) throws JSONException {
        PresentOrder presentOrder = new PresentOrder();
        // getString and getInt throw JSONException when the key is absent or cannot be converted,
        // so no order is returned for such input.
        presentOrder.setOrderId(json.getString("orderid"));
        presentOrder.setPayType(json.getInt("paytype"));
        // optString gives an empty string for a missing key, so these two fields are never null
        // after parsing.
        presentOrder.setPayInfo(json.optString("payinfo"));
        presentOrder.setProductDesc(json.optString("simpleProductDesc"));
        return presentOrder;
    }
}
