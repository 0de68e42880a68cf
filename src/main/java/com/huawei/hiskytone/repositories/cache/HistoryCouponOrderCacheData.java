/*
 * Holds the two lists cached by HistoryCouponOrderCache and turns them into a JSON string and back
 * through StorableItem. store writes both lists with "ver" set to VERSION. restore reads them back
 * and keeps the stored "ver" in version, which the cache compares to decide whether to keep the
 * entry.
 */
package com.huawei.hiskytone.repositories.cache;

import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史活动订单卡记录缓存
 */
public class HistoryCouponOrderCacheData implements Serializable, StorableItem {
    private static final String TAG = "HistoryCouponOrderCacheData";
    private static final long serialVersionUID = 1L;
    private static final int VERSION = 1;

    /**
     * Non-null after the constructor. restore can swap in whatever CouponInfo2.parseCouponList
     * returns.
     */
    private List<CouponInfo2> couponInfoList;
    private List<ActivatedCoupon> activatedCouponList;
    /**
     * Set only by restore, so a freshly constructed object reports 0 here.
     */
    private int version;

    /**
     * 历史订单卡缓存的构造方法
     *
     * @param couponInfoList       couponInfoList
     * @param activatedCouponList activatedCouponList
     */
    public HistoryCouponOrderCacheData(List<CouponInfo2> couponInfoList,
        List<ActivatedCoupon> activatedCouponList) {
        // A null list becomes an empty list. A non-null list is kept by reference, so later
        // changes to the caller's list also change this object.
        this.couponInfoList = couponInfoList == null ? new ArrayList<>(0) : couponInfoList;
        this.activatedCouponList = activatedCouponList == null
            ? new ArrayList<>(0) : activatedCouponList;
    }

    public List<ActivatedCoupon> getActivatedCouponList() {
        return activatedCouponList;
    }

    public List<CouponInfo2> getCouponInfoList() {
        return couponInfoList;
    }

    public int getVersion() {
        return version;
    }

    /**
     * 回复数据
     *
     * @param cachedValue 需要回复的数据，从本地存储中读取
     */
    @Override
    public void restore(String cachedValue) {
        if (StringUtils3.isEmpty(cachedValue)) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the store string is null "
                + "or empty!");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(cachedValue);
            // optInt gives 0 when "ver" is absent or not a number, and the cache then treats the
            // entry as another version.
            version = jsonObject.optInt("ver");
            // 解析couponInfoList
            if (jsonObject.has("couponInfoList")) {
                JSONArray couponInfoArray = jsonObject.getJSONArray("couponInfoList");
                couponInfoList = CouponInfo2.parseCouponList(couponInfoArray);
            }
            // 解析activatedCouponList
            if (jsonObject.has("activatedCouponList")) {
                JSONArray activatedCouponArray = jsonObject.getJSONArray("activatedCouponList");
                activatedCouponList = ActivatedCoupon.fromJsonArray(activatedCouponArray);
            }
        } catch (JSONException exception) {
            // The error is only logged, so the object may end up partly restored, for example with
            // version set but the old lists kept.
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    /**
     * 存储数据
     *
     * @return 需要存储到本地的数据
     */
    @Override
    public String store() {
        JSONObject orderRecord = new JSONObject();
        try {
            // Always writes the current VERSION, not the version field, so a stored entry reads
            // back as the current version.
            orderRecord.put("ver", VERSION);
            if (this.couponInfoList != null) {
                // A list left null is written without its key, and restore then keeps that list's
                // default.
                orderRecord.put("couponInfoList", JsonUtils.toJsonArray(this.couponInfoList));
            }

            if (this.activatedCouponList != null) {
                orderRecord.put("activatedCouponList", JsonUtils.toJsonArray(this.activatedCouponList));
            }
            return orderRecord.toString();
        } catch (JSONException exception) {
            Logger.error(TAG, "Store orderArray failed!");
        }
        // Reached only after a JSONException, so callers receive null instead of a string.
        return null;
    }
}
