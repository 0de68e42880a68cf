/*
 * Supplies the ids for the "package_card" red dot. The server path asks PresentCardUtils for card
 * type 1. The cache path merges two HotPointHelper id sets, and the first set counts only while
 * HmsService reports a logged-in account. getStrategy chooses between these paths.
 */
package com.huawei.hiskytone.controller.impl.hotpoint;

import androidx.annotation.NonNull;

import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HotPointHelper;
import com.huawei.hms.network.networkkit.api.PresentCardUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.HmsService;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 套餐卡相关红点。
 *
 */
public class PackageCardHotPoint extends BaseHotPoint {

    private static final String TAG = "PackageCardHotPoint";

    /**
     * 构造方法。
     */
    public PackageCardHotPoint() {
        super("package_card");
        setLoader(createLoader());
    }

    private Loader<Set<String>> createLoader() {
        return new Loader<Set<String>>() {
            @Override
            protected Set<String> loadFromServer() {
                // Type 1 is the same cardType that PresentCardHotPoint.parseCardIds files under
                // package cards.
                return PresentCardUtils.queryCardIdsByType(1);
            }

            @Override
            protected Set<String> loadFromCache() {
                return collectPackageCardIds();
            }
        };
    }

    @NonNull
    private Set<String> collectPackageCardIds() {
        Set<String> orderIds = new HashSet<>();
        Set<String> activatedPackageCardIds = HotPointHelper.getOrderIds(5);
        Set<String> availablePackageCardIds = HotPointHelper.getOrderIds(6);
        // Thanks to &&, the login check runs only when the first set is non-null. When logged out,
        // only the ids from code 6 are kept.
        if (activatedPackageCardIds != null && Hive.INST.route(HmsService.class).isHwIDLogined()) {
            Logger2.debug(TAG, "add activatedPackageCardIds");
            orderIds.addAll(activatedPackageCardIds);
        }
        if (availablePackageCardIds != null) {
            orderIds.addAll(availablePackageCardIds);
        }
        // This logs the merged set, not each source set.
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "package card size:  " + orderIds.size());
            Iterator<String> iterator = orderIds.iterator();
            while (iterator.hasNext()) {
                Logger2.debug(TAG, "package order id:  " + iterator.next());
            }
        }
        return orderIds;
    }

    public Loader.Strategy getStrategy() {
        // The server is tried first only when NetworkUtils2.isNetworkConnected passes for the app context; otherwise only the
        // cache is read.
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            return Loader.Strategy.ONLY_CACHE;
        }
        return Loader.Strategy.SERVER_PRIORITY;
    }
}
