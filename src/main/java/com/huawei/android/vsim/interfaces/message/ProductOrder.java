/*
 * Carries the result of placing an order: an order id, a numeric pay type, a pay info string and a
 * short product description. decodeProductOrder builds it from the service's JSON reply, and the
 * remaining methods are plain accessors.
 */
package com.huawei.android.vsim.interfaces.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ProductOrder
 */
public class ProductOrder {
    private String orderId;

    private int payType;

    private String payInfo;

    private String simpleProductDesc;

    public void setSimpleProductDesc(String simpleProductDesc) {
        this.simpleProductDesc = simpleProductDesc;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPayType() {
        return payType;
    }

    public String getSimpleProductDesc() {
        return simpleProductDesc;
    }

    public String getPayInfo() {
        return payInfo;
    }


    /**
     * <P>
     *     Product order extraction method of service
     * </P>
     *
     * @param jobject JObject
     * @return ProductOrder
     * @throws JSONException JSONException
     */
    public static ProductOrder decodeProductOrder(JSONObject jobject) throws JSONException {
        // "orderid" and "paytype" are required, so getString or getInt throws JSONException when
        // either is missing. The two text values use optString and become empty strings when
        // absent.
        ProductOrder order = new ProductOrder();
        order.setOrderId(jobject.getString("orderid"));
        order.setPayType(jobject.getInt("paytype"));
        order.setSimpleProductDesc(jobject.optString("payinfo"));
        order.setPayInfo(jobject.optString("simpleProductDesc"));
        return order;
    }

}
