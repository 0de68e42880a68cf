package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order data read from JSON. The JSON keys "orderID" and "couponID" differ in case from the field
 * names.
 */
public class OrderInfo {
    private static final String TAG = "OrderInfo";
    private int orderType;
    private String orderId;
    private String pid;
    private String couponId;

    /**
     * Set coupon information.
     *
     * @param couponId  Coupon information
     */
    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Set order ID information.
     *
     * @param orderId Order ID information
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Set ordery type information.
     *
     * @param orderType Order type information
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Channel information.
     *
     * @param pid Channel information
     */
    public void setPid(String pid) {
        this.pid = pid;
    }


    /**
     * Parse the order information string and set it to OrderInfo.
     *
     * @param info Order information
     */
    public static OrderInfo parse(String info) {
        OrderInfo orderInfo = new OrderInfo();
        // Empty or null input returns a blank order: type 0 and null strings.
        if (TextUtils.isEmpty(info)) {
            return orderInfo;
        }
        try {
            // Missing keys give 0 or an empty string from the opt* calls, never null. So a parsed
            // order differs from a blank one by its empty strings.
            JSONObject json = new JSONObject(info);
            orderInfo.setOrderType(json.optInt("orderType"));
            orderInfo.setOrderId(json.optString("orderID"));
            orderInfo.setPid(json.optString("pid"));
            orderInfo.setCouponId(json.optString("couponID"));
        } catch (JSONException jsonException) {
            Logger2.debug(TAG, "OrderInfo decode catch exception:" + jsonException.getMessage());
            Logger2.error(TAG, "getOrderInfo orderInfo is not JSONObject");
        }
        return orderInfo;
    }

    /**
     * Convert json object into order information data.
     *
     * @param json  Json object
     * @exception JSONException Parsing a json Exception
     */
    public static OrderInfo fromJson(JSONObject json) throws JSONException {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOrderType(json.optInt("orderType"));
        orderInfo.setOrderId(json.optString("orderID"));
        orderInfo.setPid(json.optString("pid"));
        orderInfo.setCouponId(json.optString("couponID"));
        return orderInfo;
    }

    /**
     * Get information on coupons.
     *
     * @return Information on coupons.
     */
    public String getCouponId() {
        return couponId;
    }

    /**
     * Get order ID information.
     *
     * @return Order ID information.
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Get order type information.
     *
     * @return Order type information.
     */
    public int getOrderType() {
        return orderType;
    }

    /**
     * Channel information.
     *
     * @return Channel information.
     */
    public String getPid() {
        return pid;
    }
}
