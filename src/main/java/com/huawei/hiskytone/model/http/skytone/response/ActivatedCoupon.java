/*
 * Holds one activated coupon for the current user and moves it between two JSON forms. fromJson
 * and fromJsonArray build instances from a server response in which every key is required. store
 * and restore keep a local string form in which every key is optional on the way back. The nested
 * couponInfo is kept as its own stored string inside the outer object, so store and restore hand
 * that part to CouponInfo2. The server form reads the order key as "orderID" while the stored form
 * uses "orderId", so a stored string cannot be passed to fromJson, nor a server object to restore.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前用户的已激活的优惠券信息
 *
 */
public class ActivatedCoupon implements Serializable, StorableItem {
    private static final long serialVersionUID = 1569483100674722613L;

    private static final String TAG = "ActivatedCoupon";

    private static final int CURRENT_FLAG = 1;

    private CouponInfo2 couponInfo;

    private String orderId;

    private int isCurrent;

    private String createTime;

    private String endTime;

    private String updateTime;

    /**
     * 剩余使用时间（s）
     */
    private long leftTime;

    /**
     * 该device是否在使用中
     */
    private int isCurrentDevice;

    /**
     * Every key is read with a get call, so a missing or mistyped key throws JSONException and no
     * partly filled instance is returned; couponInfo must arrive as a nested object.
     */
    public static ActivatedCoupon fromJson(JSONObject jsonObject) throws JSONException {
        ActivatedCoupon activatedCoupon = new ActivatedCoupon();
        activatedCoupon.couponInfo = CouponInfo2.fromJson(jsonObject.getJSONObject("couponInfo"));
        activatedCoupon.orderId = jsonObject.getString("orderID");
        activatedCoupon.isCurrent = jsonObject.getInt("isCurrent");
        activatedCoupon.createTime = jsonObject.getString("createTime");
        activatedCoupon.endTime = jsonObject.getString("endTime");
        activatedCoupon.updateTime = jsonObject.getString("updateTime");
        activatedCoupon.leftTime = jsonObject.getLong("leftTime");
        activatedCoupon.isCurrentDevice = jsonObject.getInt("isCurrentDevice");
        return activatedCoupon;
    }

    /**
     * A null array yields an empty list, but one bad element throws and the list built so far is
     * dropped; for example, a three-element array whose second item lacks "endTime" gives no list
     * at all.
     */
    public static List<ActivatedCoupon> fromJsonArray(JSONArray couponArray) throws JSONException {
        List<ActivatedCoupon> activatedCoupons = new ArrayList<>();
        if (couponArray == null) {
            return activatedCoupons;
        }

        for (int i = 0; i < couponArray.length(); i++) {
            activatedCoupons.add(fromJson(couponArray.getJSONObject(i)));
        }
        return activatedCoupons;
    }

    public CouponInfo2 getCouponInfo() {
        return couponInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsCurrent() {
        return isCurrent;
    }

    public int getIsCurrentDevice() {
        return isCurrentDevice;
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

    /**
     * 判断优惠券是否尚未过期
     *
     * @param coupon 优惠券
     * @return true: 未过期; false: 已过期
     */
    public boolean isStillValid(ActivatedCoupon coupon) {
        // Reads the end time of the argument, not of this instance, and converts it to epoch
        // milliseconds. The coupon counts as valid only while the current clock is strictly before
        // that instant, so at exactly the end millisecond it is already expired.
        final long endTimeInMillis = DateUtils.parseTimestamp(coupon.getEndTime());
        return System.currentTimeMillis() < endTimeInMillis;
    }

    /**
     * @param couponInfo couponInfo
     */
    public void setCouponInfo(CouponInfo2 couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * @param createTime createTime
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * @param endTime endTime
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * @param current current
     */
    public void setIsCurrent(int current) {
        isCurrent = current;
    }

    /**
     * @param currentDevice 0:不在使用，1：在使用
     */
    public void setIsCurrentDevice(int currentDevice) {
        isCurrentDevice = currentDevice;
    }

    /**
     * @param leftTime leftTime
     */
    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * 返回卡状态
     *
     * @return isCurrentDevice == CURRENT_FLAG
     */
    public boolean isOnCurrentDevice() {
        // Only the value 1 means in use on this device; 0 or any other value gives false.
        return isCurrentDevice == CURRENT_FLAG;
    }

    /**
     * @param orderId orderId
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 设置更新时间
     *
     * @param updateTime updateTime
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void restore(String content) {
        // Null or empty input only logs and leaves every field as it was.
        if (StringUtils3.isEmpty(content)) {
            Logger2.error(TAG, "Restore ActivatedCoupon failed! For the store " +
                "string is null or empty!");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(content);
            // When the key is absent, the couponInfo already on this instance is kept rather than
            // cleared.
            if (jsonObject.has("couponInfo")) {
                this.couponInfo = new CouponInfo2();
                this.couponInfo.restore(jsonObject.getString("couponInfo"));
            }

            // Missing keys fall back to the opt defaults: an empty string for text and 0 for
            // numbers. A string stored without isCurrentDevice therefore restores with
            // isOnCurrentDevice false.
            this.orderId = jsonObject.optString("orderId");
            this.isCurrent = jsonObject.optInt("isCurrent");
            this.createTime = jsonObject.optString("createTime");
            this.endTime = jsonObject.optString("endTime");
            this.updateTime = jsonObject.optString("updateTime");
            this.leftTime = jsonObject.optLong("leftTime");
            this.isCurrentDevice = jsonObject.optInt("isCurrentDevice");
        } catch (JSONException e) {
            // Malformed content is only logged and the instance is not reset, so callers can tell
            // failure from success only through the log.
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the " +
                "JSONException: ");
        }
    }

    @Override
    public String store() {
        JSONObject obj = new JSONObject();
        try {
            // couponInfo is written only when present. Restoring such a string keeps whatever
            // couponInfo the target already holds.
            if (this.couponInfo != null) {
                obj.put("couponInfo", this.couponInfo.store());
            }
            obj.put("orderId", this.orderId);
            obj.put("isCurrent", this.isCurrent);
            obj.put("createTime", this.createTime);
            obj.put("endTime", this.endTime);
            obj.put("updateTime", this.updateTime);
            obj.put("leftTime", this.leftTime);
            obj.put("isCurrentDevice", this.isCurrentDevice);
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException: ");
            // Returning null rather than a partial string tells callers the write failed.
            return null;
        }
        return obj.toString();
    }
}
