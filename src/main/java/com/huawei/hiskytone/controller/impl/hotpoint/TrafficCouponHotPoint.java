/*
 * Supplies the ids and visibility for the "traffic_coupon" red dot. It works like the order red
 * dot but uses coupon-specific VSimProperties entries and helper codes 1 and 3. Ids come only from
 * the cache path. Read ids merge a legacy list with the cache's read list, and a persistent
 * new-coupon flag can force the dot visible until updateUnRead clears it.
 */
package com.huawei.hiskytone.controller.impl.hotpoint;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.util.JsonUtils;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.HotPointHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * 流量券相关红点。
 *
 */
public class TrafficCouponHotPoint extends BaseHotPoint {

    private static final String TAG = "TrafficCouponHotPoint";

    /**
     * 构造方法。
     */
    public TrafficCouponHotPoint() {
        super("traffic_coupon");
        setLoader(createLoader());
    }

    private Loader<Set<String>> createLoader() {
        return new Loader<Set<String>>() {
            @Override
            protected Set<String> loadFromServer() {
                // The server path yields no ids; the cache path is the only source.
                return null;
            }

            @Override
            protected Set<String> loadFromCache() {
                return collectTrafficCouponIds();
            }
        };
    }

    @Override
    protected String getReadIdsJson() {
        String oldReadIdsJson = VSimProperties.getInstance().getReadCouponIdList();
        String hotPointReadIds = this.cache.getReadList();
        // With no legacy coupon list, the cache's read list is returned as is. Otherwise both are
        // parsed and combined into one JSON array string.
        if (StringUtils3.isEmpty(oldReadIdsJson)) {
            return hotPointReadIds;
        }
        return JsonUtils.toJsonArray(parseReadIds(oldReadIdsJson), parseReadIds(hotPointReadIds)).toString();
    }

    @Override
    public boolean isShow() {
        boolean newCouponFlag = VSimProperties.getInstance().getNewCouponFlag();
        boolean showFlag = this.cache.getShowFlag();
        // Either the new-coupon flag or the cache's show flag makes the dot visible.
        return newCouponFlag || showFlag;
    }

    @Override
    public void updateUnRead(Set<String> cardIds) {
        super.updateUnRead(cardIds);
        // This clears the flag only after the base update, leaving visibility to the cache's show
        // flag.
        VSimProperties.getInstance().setNewCouponFlag(false);
    }

    @NonNull
    protected Set<String> collectTrafficCouponIds() {
        Set<String> result = new HashSet<>();
        Set<String> activatedTrafficCouponIds = HotPointHelper.getOrderIds(1);
        Set<String> availableTrafficCouponIds = HotPointHelper.getOrderIds(3);
        if (activatedTrafficCouponIds != null) {
            result.addAll(activatedTrafficCouponIds);
        }
        if (availableTrafficCouponIds != null) {
            result.addAll(availableTrafficCouponIds);
        }
        return result;
    }

    public Loader.Strategy getStrategy() {
        // Always ONLY_CACHE, regardless of network state.
        return Loader.Strategy.ONLY_CACHE;
    }
}
