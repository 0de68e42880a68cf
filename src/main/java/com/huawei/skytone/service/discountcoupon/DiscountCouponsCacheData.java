/*
 * Caches a list of coupon type entries and converts it to and from a JSON string through the
 * Storable store/restore pair. store serializes the whole object only when the list is non-empty.
 * restore parses the string into a temporary instance and appends its entries to this one's list,
 * so the list is the only state the two methods share.
 */
package com.huawei.skytone.service.discountcoupon;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.cache.core.ServiceStorable;
import com.huawei.skytone.support.data.model.CouponTypeInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * DiscountCouponsCacheData
 *
 */
public class DiscountCouponsCacheData extends ServiceStorable implements Serializable, Storable {
    private static final long serialVersionUID = -1733336410158448910L;

    /**
     * restore only ever appends to this list on the current instance and never replaces it.
     */
    @SerializedName("couponTypeInfos")
    private ArrayList<CouponTypeInfo> couponTypeInfos = new ArrayList<>();

    /**
     * get couponTypeInfos
     * @return couponTypeInfos
     */
    public ArrayList<CouponTypeInfo> getCouponTypeInfos() {
        // Returns the live list, not a copy, so a caller's changes alter what store later
        // serializes.
        return couponTypeInfos;
    }

    @Override
    public String toString() {
        return "couponTypeInfos = " + getCouponTypeInfos();
    }

    @Override
    public String store() {
        // A null or empty list yields null instead of JSON, so callers of store must handle a null
        // return for an empty cache.
        if (ArrayUtils.isEmpty(couponTypeInfos)) {
            Logger.buildHeader("DiscountCouponsCacheData", "discountCouponsInfos is null");
            return null;
        }

        return JsonUtils.toJson(this);
    }

    @Override
    public void restore(String value) {
        Logger.buildHeader("DiscountCouponsCacheData", "restore start");
        // A null or empty string leaves the current list untouched.
        if (StringUtils.isEmpty(value)) {
            Logger.error("DiscountCouponsCacheData", "Restore failed! For the store string is null or empty!");
            return;
        }

        // Parses into a separate instance rather than this one, so a failed or empty parse cannot
        // disturb the existing entries.
        DiscountCouponsCacheData cacheData = JsonUtils.fromJson(value, DiscountCouponsCacheData.class);
        if (cacheData == null) {
            Logger.buildHeader("DiscountCouponsCacheData", "restore: DiscountCouponsCacheData is null");
            return;
        }
        if (ArrayUtils.isEmpty(cacheData.couponTypeInfos)) {
            Logger.buildHeader("DiscountCouponsCacheData", "restore: cacheData.couponTypeInfos is null");
            return;
        }
        // Appends rather than replaces. Restoring the same string twice duplicates every entry,
        // and entries present before the call stay in place.
        couponTypeInfos.addAll(cacheData.couponTypeInfos);

        Logger.buildHeader("DiscountCouponsCacheData", "restore end");
    }
}
