/*
 * Models one activated coupon and converts it between two JSON shapes. fromJson and fromJsonArray
 * read the server form, where every key is required and the order key is "orderID". store and
 * restore write and read a persisted string form through StorableItem, where every key is optional
 * and the order key is "orderId". The two shapes are therefore not interchangeable: a server
 * object passed to restore leaves orderId empty. The match and flag helpers answer lookups against
 * the nested CouponInfo and the integer flags without exposing the raw encoding.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已激活的券信息
 */

public class ActivatedCoupon implements Serializable, StorableItem {

    private static final String LOG_TAG = "ActivatedCoupon";

    /**
     * isCurrent arrives as an int and only exactly 1 counts as current, so 0, 2 or -1 all read as
     * not current; isCurrentDevice follows the same rule with the next constant.
     */
    private static final int CURRENT_VALUE = 1;

    private static final int CURRENT_DEVICE_VALUE = 1;

    private static final long serialVersionUID = 1569483100674722613L;

    private int current;

    private long leftTime;

    private int currentDevice;

    private String orderId = null;

    private String createTime;

    private String updateTime;

    private String endTime;

    private CouponInfo couponInfo;

    /**
     * Uses the throwing getters, so a missing or mistyped key among the eight aborts with
     * JSONException instead of leaving a default; a coupon is returned only when every key is
     * present.
     */
    public static ActivatedCoupon fromJson(JSONObject json) throws JSONException {
        ActivatedCoupon coupon = new ActivatedCoupon();
        coupon.couponInfo = CouponInfo.decode(json.getJSONObject("couponInfo"));
        coupon.orderId = json.getString("orderID");
        coupon.current = json.getInt("isCurrent");
        coupon.createTime = json.getString("createTime");
        coupon.endTime = json.getString("endTime");
        coupon.updateTime = json.getString("updateTime");
        coupon.leftTime = json.getLong("leftTime");
        coupon.currentDevice = json.getInt("isCurrentDevice");
        return coupon;
    }

    /**
     * A null array yields an empty list, but one bad element throws and discards the elements
     * already parsed, so callers get all coupons or none.
     */
    public static List<ActivatedCoupon> fromJsonArray(JSONArray jsonArray) throws JSONException {
        List<ActivatedCoupon> list = new ArrayList<>();
        if (jsonArray == null) {
            return list;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            ActivatedCoupon orderInfoModel = ActivatedCoupon.fromJson(jsonArray.getJSONObject(i));
            list.add(orderInfoModel);
        }
        return list;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getCurrent() {
        return current;
    }

    public int getCurrentDevice() {
        return currentDevice;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean matchesAccountId(String accountId) {
        return couponInfo != null && couponInfo.isAccountIdMatch(accountId);
    }

    /**
     * An empty country code is rejected before CouponInfo is consulted, so it never counts as
     * covered.
     */
    public boolean containsCoverage(String countryCode) {
        return !StringUtils3.isEmpty(countryCode) && couponInfo != null
            && couponInfo.isContainsCoverage(countryCode);
    }

    public boolean matchesId(String couponId) {
        if (couponInfo == null) {
            return false;
        }
        return couponInfo.isIdMatch(couponId);
    }

    public boolean isCurrentDevice() {
        return currentDevice == CURRENT_DEVICE_VALUE;
    }

    public boolean isCurrent() {
        return current == CURRENT_VALUE;
    }

    /**
     * If either side is null or empty the result is false, so two coupons that both lack an order
     * ID never match each other.
     */
    public boolean matchesOrderId(String orderId) {
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(this.orderId)) {
            return false;
        }
        return this.orderId.equals(orderId);
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public void restore(String storeString) {
        // An empty input leaves every field as it was and only logs.
        if (StringUtils3.isEmpty(storeString)) {
            Logger2.error(LOG_TAG, "Restore ActivatedCoupon failed! For the " +
                    "store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(storeString);
            // couponInfo is replaced only when the key exists, otherwise an earlier value stays;
            // it is read as a string because store writes the nested object as its own stored
            // string.
            if (jsonObject.has("couponInfo")) {
                couponInfo = new CouponInfo();
                couponInfo.restore(jsonObject.getString("couponInfo"));
            }
            // Missing keys fall back to optString's empty string and to 0 for optInt and optLong,
            // so a field that was null when stored comes back as "" and an absent flag reads as
            // not current.
            orderId = jsonObject.optString("orderId");
            current = jsonObject.optInt("isCurrent");
            createTime = jsonObject.optString("createTime");
            endTime = jsonObject.optString("endTime");
            updateTime = jsonObject.optString("updateTime");
            leftTime = jsonObject.optLong("leftTime");
            currentDevice = jsonObject.optInt("isCurrentDevice");
        } catch (JSONException e) {
            Logger2.debug(LOG_TAG, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the JSONException: " + e.getMessage());
            Logger2.error(LOG_TAG, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the JSONException");
        }
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (couponInfo != null) {
                jsonObject.put("couponInfo", couponInfo.store());
            }
            // With org.json, putting a null value removes the key instead of writing null, so null
            // strings are omitted here and restore later turns them into "".
            jsonObject.put("orderId", orderId);
            jsonObject.put("isCurrent", current);
            jsonObject.put("createTime", createTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("updateTime", updateTime);
            jsonObject.put("leftTime", leftTime);
            jsonObject.put("isCurrentDevice", currentDevice);
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "ActivatedCoupon Store to JSONObject failed for JSONException: ");
            // Callers receive null instead of a partial string when serialization fails.
            return null;
        }
        return jsonObject.toString();
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setCurrentDevice(int currentDevice) {
        this.currentDevice = currentDevice;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
