/*
 * Holds an order's type, order id, product id and coupon id, filled in from JSON by fromJson; only
 * the order type has a getter.
 */
package com.huawei.hiskytone.contants;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo {
    private String couponId;
    private String orderId;
    private int orderType;
    private String productId;

    public int getOrderType() {
        return this.orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Uses optInt and optString, so missing keys give default values instead of throwing. The JSON
     * keys orderID, pid and couponID differ from the field names.
     */
    public static OrderInfo fromJson(JSONObject jSONObject) throws JSONException {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOrderType(jSONObject.optInt("orderType"));
        orderInfo.setOrderId(jSONObject.optString("orderID"));
        orderInfo.setProductId(jSONObject.optString("pid"));
        orderInfo.setCouponId(jSONObject.optString("couponID"));
        return orderInfo;
    }
}
