/*
 * Saves and loads the version 2 cache format, which keeps four lists: activated coupons, activated
 * orders, available coupons and available orders. The constructor guarantees that no list is null.
 * store writes each list as a JSON array under its own key alongside version 2, and restore
 * rebuilds each list whose key is present by restoring one element per array entry.
 * AvailableServicesCacheData creates this class with null arguments and then calls restore when
 * the stored version is 2.
 */
package com.huawei.skytone.support.data.cache;

import com.huawei.hms.network.networkkit.api.StorableItem.StorableItemUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.ActivatedCoupon;
import com.huawei.skytone.support.data.model.ActivatedOrder;
import com.huawei.skytone.support.data.model.AvailableOrder;
import com.huawei.skytone.support.data.model.CouponInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可用服务或者曾经使用过的服务的缓存数据,支持持久化和恢复.
 */
public class AvailableServicesCacheDataV2 implements Serializable, Storable {

    private static final long serialVersionUID = 8001726027787976613L;

    private List<ActivatedCoupon> activatedCoupons;

    private List<ActivatedOrder> activatedOrders;

    /**
     * 登录用户的可用流量券.
     */
    private List<CouponInfo> availableCoupons;

    private List<AvailableOrder> availableOrders;

    /**
     * Each null argument is replaced by a fresh empty list, so every field is non-null after
     * construction. A non-null list is kept as the same object, so later changes made by the
     * caller show up here. Sizes are logged only for the lists that were passed in.
     */
    public AvailableServicesCacheDataV2(List<ActivatedCoupon> activeCps,
            List<ActivatedOrder> activeOdr,
            List<CouponInfo> availableCps,
            List<AvailableOrder> availableOdr) {
        if (activeCps == null) {
            this.activatedCoupons = new ArrayList<>();
        } else {
            this.activatedCoupons = activeCps;
            Logger.info("AvailableServicesCacheDataV2", "Constructor ActivatedCoupons size:"
                    + activeCps.size());
        }
        if (activeOdr == null) {
            this.activatedOrders = new ArrayList<>();
        } else {
            this.activatedOrders = activeOdr;
            Logger.info("AvailableServicesCacheDataV2", "Constructor ActivatedOrders size:"
                    + activeOdr.size());
        }
        if (availableCps == null) {
            this.availableCoupons = new ArrayList<>();
        } else {
            this.availableCoupons = availableCps;
            Logger.info("AvailableServicesCacheDataV2", "Constructor AvailableCoupons size:"
                    + availableCps.size());
        }
        if (availableOdr == null) {
            this.availableOrders = new ArrayList<>();
        } else {
            this.availableOrders = availableOdr;
            Logger.info("AvailableServicesCacheDataV2", "Constructor AvailableOrders size:"
                    + availableOdr.size());
        }
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Version 2 is written first; AvailableServicesCacheData reads it to route the string
            // back to this class.
            jsonObject.put("version", 2);

            // When StorableItemUtils returns null, the key is left out, and restore then keeps that field's
            // existing list.
            JSONArray activeCouponArray = StorableItemUtils.toJsonArray(this.activatedCoupons);
            if (activeCouponArray != null) {
                jsonObject.put("activatedCoupons", activeCouponArray);
            }
            JSONArray activeOdrArray = StorableItemUtils.toJsonArray(this.activatedOrders);
            if (activeOdrArray != null) {
                jsonObject.put("activatedOrders", activeOdrArray);
            }
            JSONArray availableCpsArray = StorableItemUtils.toJsonArray(this.availableCoupons);
            if (availableCpsArray != null) {
                jsonObject.put("availableCoupons", availableCpsArray);
            }
            JSONArray availableOdrArray = StorableItemUtils.toJsonArray(this.availableOrders);
            if (availableOdrArray != null) {
                jsonObject.put("availableOrders", availableOdrArray);
            }
        } catch (JSONException e) {
            Logger.buildHeader("AvailableServicesCacheDataV2", "Store to JSONObject failed for JSONException: "
                    + e.getMessage());
            Logger.error("AvailableServicesCacheDataV2", "Store to JSONObject failed for JSONException");
            // Unlike V1, a JSONException makes the whole store result null instead of a partial
            // object.
            return null;
        }
        return jsonObject.toString();
    }

    @Override
    public void restore(String store) {
        // Null or empty input leaves all four lists as they were.
        if (StringUtils.isEmpty(store)) {
            Logger.error("AvailableServicesCacheDataV2",
                    "Restore AvailableServicesCacheDataV2 failed! For the store string is null or empty!");
            return;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(store);

            // A present key replaces the list with a new one instead of appending to the old one,
            // so restoring twice does not duplicate entries. For example, an activatedCoupons
            // array of two strings ends up as exactly two ActivatedCoupon objects.
            if (jsonObject.has("activatedCoupons")) {
                this.activatedCoupons = new ArrayList<>();
                JSONArray activeCouponArray = jsonObject.getJSONArray("activatedCoupons");
                for (int i = 0; i < activeCouponArray.length(); i++) {
                    ActivatedCoupon activeCoupon = new ActivatedCoupon();
                    // Entries are read with getString and passed to each element's own restore, so
                    // each entry must be a value that restore can parse.
                    activeCoupon.restore(activeCouponArray.getString(i));
                    this.activatedCoupons.add(activeCoupon);
                }
            }
            if (jsonObject.has("activatedOrders")) {
                this.activatedOrders = new ArrayList<>();
                JSONArray activeOdrArray = jsonObject.getJSONArray("activatedOrders");
                for (int i = 0; i < activeOdrArray.length(); i++) {
                    ActivatedOrder activeOdr = new ActivatedOrder();
                    activeOdr.restore(activeOdrArray.getString(i));
                    this.activatedOrders.add(activeOdr);
                }
            }
            // Available coupons use CouponInfo, the same element type as the V1 coupon list.
            if (jsonObject.has("availableCoupons")) {
                this.availableCoupons = new ArrayList<>();
                JSONArray availableCpsArray = jsonObject.getJSONArray("availableCoupons");
                for (int i = 0; i < availableCpsArray.length(); i++) {
                    CouponInfo availableCp = new CouponInfo();
                    availableCp.restore(availableCpsArray.getString(i));
                    this.availableCoupons.add(availableCp);
                }
            }
            if (jsonObject.has("availableOrders")) {
                this.availableOrders = new ArrayList<>();
                JSONArray availableOdrArray = jsonObject.getJSONArray("availableOrders");
                for (int i = 0; i < availableOdrArray.length(); i++) {
                    AvailableOrder availableOdr = new AvailableOrder();
                    availableOdr.restore(availableOdrArray.getString(i));
                    this.availableOrders.add(availableOdr);
                }
            }
        } catch (JSONException e) {
            // Lists replaced before the failure keep their new contents, the list being filled
            // keeps only the entries restored so far, and later keys are not read.
            Logger.buildHeader("AvailableServicesCacheDataV2", "Restore " + this.getClass().getSimpleName()
                    + " failed! For the JSONException: " + e.getMessage());
            Logger.error("AvailableServicesCacheDataV2", "Restore " + this.getClass().getSimpleName()
                    + " failed! For the JSONException");
        }
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Reports only the four list sizes, not their contents.
        stringBuilder.append("AvailableServicesCacheDataV2{")
                .append("activatedCoupons size=").append(ArrayUtils.size(this.activatedCoupons))
                .append(", activatedOrders size=").append(ArrayUtils.size(this.activatedOrders))
                .append(", availableCoupons size=").append(ArrayUtils.size(this.availableCoupons))
                .append(", availableOrders size=").append(ArrayUtils.size(this.availableOrders))
                .append("}");
        return stringBuilder.toString();
    }

    public static class JsonHelper {
    }
}
