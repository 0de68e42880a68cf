/*
 * Decodes a SlaveInfo from JSON into fields read through getters. Six keys are mandatory and throw
 * JSONException to the caller when missing, three more are required only when valid is 1, and six
 * lowercase keys are copied only when present.
 */
package com.huawei.android.vsim.interfaces.message;

import org.json.JSONException;
import org.json.JSONObject;

public class SlaveInfo {
    private String imsi;

    private int model;

    private String include;

    private String exclude;

    private String acq;

    private int valid;

    private int type;

    private String orderId;

    private int act;

    private int orderType;

    private String orderIdOrigin;

    private String pid;

    private String couponId;

    private String couponName;

    private String productName;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getProductName() {
        return productName;
    }

    public String getPid() {
        return pid;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderIdOrigin() {
        return orderIdOrigin;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setOrderIdOrigin(String orderIdOrigin) {
        this.orderIdOrigin = orderIdOrigin;
    }

    public int getValid() {
        return valid;
    }

    public interface ProductType {
    }

    /**
     * A null object returns null instead of throwing; otherwise a fresh instance is filled.
     */
    public static SlaveInfo decode(JSONObject jObj) throws JSONException {
        if (jObj == null) {
            return null;
        }
        SlaveInfo slaveInfo = new SlaveInfo();
        slaveInfo.imsi = jObj.getString("imsi");
        slaveInfo.model = jObj.getInt("model");
        slaveInfo.include = jObj.getString("include");
        slaveInfo.exclude = jObj.getString("exclude");
        slaveInfo.acq = jObj.getString("acq");
        slaveInfo.valid = jObj.getInt("valid");
        // type, orderId and act are read only when valid is 1; for any other valid value they stay
        // 0 or null.
        if (slaveInfo.getValid() == 1) {
            slaveInfo.type = jObj.getInt("type");
            slaveInfo.orderId = jObj.getString("orderId");
            slaveInfo.act = jObj.getInt("act");
        }
        // These optional keys use spellings that differ from the field names, for example
        // orderidOrgin fills orderIdOrigin and ordertype fills orderType; a missing key leaves the
        // field at its default.
        if (jObj.has("orderidOrgin")) {
            slaveInfo.orderIdOrigin = jObj.getString("orderidOrgin");
        }
        if (jObj.has("ordertype")) {
            slaveInfo.orderType = jObj.getInt("ordertype");
        }
        if (jObj.has("pid")) {
            slaveInfo.pid = jObj.getString("pid");
        }
        if (jObj.has("couponid")) {
            slaveInfo.couponId = jObj.getString("couponid");
        }
        if (jObj.has("couponname")) {
            slaveInfo.couponName = jObj.getString("couponname");
        }
        if (jObj.has("productname")) {
            slaveInfo.productName = jObj.getString("productname");
        }
        return slaveInfo;
    }
}
