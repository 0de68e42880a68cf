package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activated Coupon Info Purchased from the Server
 */
public class ActivatedCoupon implements Serializable, Storable {
    /**
     * TAG used for Logging
     */
    private static final String TAG = "ActivatedCoupon";

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 1569483100674722613L;

    /**
     * Coupon Info
     */
    private CouponInfo couponInfo;

    /**
     * Order ID of the Current product
     */
    private String orderId;

    /**
     * Status of the current product
     */
    private int isCurrent;

    /**
     * flag for same device, 1 when on the current device
     */
    private int isCurrentDevice;

    /**
     * create time of the current product
     */
    private String createTime;

    /**
     * end time of the current product
     */
    private String endTime;

    /**
     * update time of the current product
     */
    private String updateTime;

    /**
     * left available time of the current product
     */
    private long leftTime;

    public void setCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getCurrent() {
        return isCurrent;
    }

    /**
     * Get End Time of the Product
     *
     * @return End Time of the Product
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * Get Latest Update Time of the Product
     *
     * @return Update Time of the Product
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public int getCurrentDevice() {
        return isCurrentDevice;
    }

    /**
     * 解析服务器返回的当前使用的优惠券数据为ActivatedCoupon对象
     *
     * @param jsonObj 服务器返回的当前使用的优惠券对象
     * @return ActivatedCoupon
     * @throws JSONException 异常
     */
    public static ActivatedCoupon fromJson(JSONObject jsonObj) throws JSONException {
        // Every key read here is required: getJSONObject, getString, getInt and getLong throw
        // JSONException when a key is missing or has the wrong type.
        ActivatedCoupon activatedCoupon = new ActivatedCoupon();
        // couponInfo
        activatedCoupon.couponInfo = CouponInfo.parse(jsonObj.getJSONObject("couponInfo"));
        // orderID
        activatedCoupon.orderId = jsonObj.getString("orderID");
        // isCurrent
        activatedCoupon.isCurrent = jsonObj.getInt("isCurrent");
        // createTime
        activatedCoupon.createTime = jsonObj.getString("createTime");
        // endTime
        activatedCoupon.endTime = jsonObj.getString("endTime");
        // updateTime
        activatedCoupon.updateTime = jsonObj.getString("updateTime");

        activatedCoupon.leftTime = jsonObj.getLong("leftTime");
        activatedCoupon.isCurrentDevice = jsonObj.getInt("isCurrentDevice");
        return activatedCoupon;
    }

    /**
     * 解析服务器返回的当前正在使用的优惠券列表数据为ActivatedCoupon列表
     *
     * @param jArray 服务器返回的限时流量卡信息
     * @return List<ActivatedCoupon>
     * @throws JSONException e
     */
    public static List<ActivatedCoupon> fromJsonArray(final JSONArray jArray) throws JSONException {
        // A null array gives an empty list. One malformed element aborts the whole parse, and the
        // exception carries no partial list.
        final List<ActivatedCoupon> activatedCoupons = new ArrayList<ActivatedCoupon>();

        if (jArray == null) {
            return activatedCoupons;
        }

        for (int i = 0; i < jArray.length(); i++) {
            activatedCoupons.add(fromJson(jArray.getJSONObject(i)));
        }
        return activatedCoupons;
    }

    /**
     * 本地存储当前优惠券信息时，需要重载此方法
     *
     * @return 存储有当前优惠券信息的字符串
     * @see Storable#store()
     */
    @Override
    public String store() {
        final JSONObject storeObj = new JSONObject();
        try {
            // couponInfo is nested as its own stored string. restore reads it back with getString
            // and passes it to CouponInfo.restore.
            if (couponInfo != null) {
                storeObj.put("couponInfo", couponInfo.store());
            }
            // The stored key is "orderId", while the server key read in fromJson is "orderID".
            // Stored text must therefore be read back with restore, not fromJson.
            storeObj.put("orderId", orderId);
            storeObj.put("isCurrent", isCurrent);
            storeObj.put("createTime", createTime);
            storeObj.put("endTime", endTime);
            storeObj.put("updateTime", updateTime);
            storeObj.put("leftTime", leftTime);
            storeObj.put("isCurrentDevice", isCurrentDevice);
        } catch (JSONException ex) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException: ");
            // On failure this returns null, not an empty JSON string.
            return null;
        }
        return storeObj.toString();
    }

    /**
     * 本地解析当前优惠信息时，需要重载此方法
     *
     * @param storeString 存储有当前优惠信息的字符串
     * @see Storable#restore(String)
     */
    @Override
    public void restore(String storeString) {
        // For null or empty input every field keeps its previous value.
        if (StringUtils.isEmpty(storeString)) {
            Logger.error(TAG, "Restore ActivatedCoupon failed! For the store string is null or empty!");
            return;
        }
        JSONObject storeObj;
        try {
            storeObj = new JSONObject(storeString);
            // When the key is absent, any existing couponInfo is left in place rather than
            // cleared.
            if (storeObj.has("couponInfo")) {
                this.couponInfo = new CouponInfo();
                this.couponInfo.restore(storeObj.getString("couponInfo"));
            }
            // Missing keys fall back to the opt defaults: an empty string for text and 0 for
            // numbers.
            this.orderId = storeObj.optString("orderId");
            this.isCurrent = storeObj.optInt("isCurrent");
            this.createTime = storeObj.optString("createTime");
            this.endTime = storeObj.optString("endTime");
            this.updateTime = storeObj.optString("updateTime");
            this.leftTime = storeObj.optLong("leftTime");
            this.isCurrentDevice = storeObj.optInt("isCurrentDevice");
        } catch (JSONException ex) {
            // Fields assigned before the exception keep their new values, so a failed restore can
            // leave the object half updated.
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }

    /**
     * 产品/优惠券失效时间是否比当前时间晚
     */
    public boolean isCreatedAfterNow(final ActivatedCoupon activatedCoupon) {
        // This reads the end time of the argument, not of this instance. It is true only while the
        // current time in milliseconds is before the parsed end timestamp.
        long endLong = DateUtils.parseTimestamp(activatedCoupon.getEndTime());
        return System.currentTimeMillis() < endLong;
    }

    /**
     * 是否同一个设备连接
     *
     * @return 是否同一个设备连接
     */
    public boolean isOnCurrentDevice() {
        // Only the value 1 means the current device. 0 and any other value mean a different
        // device.
        return isCurrentDevice == 1;
    }
}
