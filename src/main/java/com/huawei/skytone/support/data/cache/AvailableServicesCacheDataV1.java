/*
 * Saves and loads the version 1 cache format: an array of order records and a list of coupons.
 * store turns each element into its own stored string and writes both collections as JSON arrays
 * of strings tagged with version 1. restore passes those strings back through each element's
 * restore. AvailableServicesCacheData calls into this class when the stored version field is 1.
 */
package com.huawei.skytone.support.data.cache;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.CouponInfo;
import com.huawei.skytone.support.data.model.OrderRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可用服务或者曾经使用过的服务的缓存数据,支持持久化和恢复.
 */
public class AvailableServicesCacheDataV1 implements Serializable, Storable {
    private static final long serialVersionUID = 5711866535656324659L;

    private OrderRecord[] mOrderArray;

    /**
     * 登录用户的可用流量券.
     */
    private List<CouponInfo> mCouponList;

    /**
     * Returns null unless both the order array and the coupon list are set, so an instance whose
     * restore did not see both keys stores nothing.
     */
    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        if (mOrderArray == null) {
            Logger.info("AvailableServicesCacheDataV1", "mOrderArray is null!");
            return null;
        }
        if (mCouponList == null) {
            return null;
        }
        List<String> orderStringList = new ArrayList<>(mOrderArray.length);
        // Null entries are skipped, so the stored arrays can be shorter than the in-memory ones.
        for (OrderRecord order : mOrderArray) {
            if (order != null) {
                orderStringList.add(order.store());
            }
        }
        List<String> couponListString = new ArrayList<>(mCouponList.size());
        for (CouponInfo coupon : mCouponList) {
            if (coupon != null) {
                couponListString.add(coupon.store());
            }
        }

        try {
            jsonObject.put("coupons", new JSONArray(couponListString));
            jsonObject.put("orders", new JSONArray(orderStringList));
            // AvailableServicesCacheData reads this version key to route the string back to this
            // class.
            jsonObject.put("version", 1);
        } catch (JSONException e) {
            Logger.buildHeader("AvailableServicesCacheDataV1", "Store coupons or orders failed! Exception: "
                    + e.getMessage());
            Logger.error("AvailableServicesCacheDataV1", "Store coupons or orders failed! Exception");
        }
        // Even after a JSONException, the object built so far is returned, not null.
        return jsonObject.toString();
    }

    @Override
    public void restore(String store) {
        if (StringUtils.isEmpty(store)) {
            Logger.error("AvailableServicesCacheDataV1", "Restore " + this.getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(store);

            // A missing key leaves the current field untouched rather than clearing it.
            if (jsonObject.has("orders")) {
                JSONArray orders = jsonObject.getJSONArray("orders");
                final int length = orders.length();
                mOrderArray = new OrderRecord[length];
                for (int index = 0; index < length; index++) {
                    OrderRecord order = new OrderRecord();
                    // Each entry must be a string holding the order's own stored form, as written
                    // by store.
                    order.restore(orders.getString(index));
                    mOrderArray[index] = order;
                }
            }

            if (jsonObject.has("coupons")) {
                JSONArray orders = jsonObject.getJSONArray("coupons");
                final int length = orders.length();
                mCouponList = new ArrayList<>();
                for (int index = 0; index < length; index++) {
                    CouponInfo coupon = new CouponInfo();
                    coupon.restore(orders.getString(index));
                    mCouponList.add(coupon);
                }
            }
        } catch (JSONException e) {
            // Fields assigned before the failure keep their new values, and an array that fails
            // partway keeps null in the slots not yet filled.
            Logger.error("AvailableServicesCacheDataV1", "AvailableServicesCacheDataV1 Restore "
                    + this.getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Reports only the sizes of the two collections, not their contents.
        stringBuilder.append("AvailableServicesCacheDataV1{mCouponList size=")
                .append(ArrayUtils.size(mCouponList))
                .append(", mOrderArray size=").append(ArrayUtils.size(mOrderArray))
                .append("}");
        return stringBuilder.toString();
    }
}
