/*
 * Works out which coupon and order ids belong to the service in use, and uses them to select or
 * flag entries of an AvailableServices list. getIdsForState picks a source by the current VSim
 * state: the profile from VSimInfoMemoryCache, ids kept in a shared-preference store, the device
 * and service ids from VsimConfig, or the configured region. saveIds fills the store, and it is
 * cleared when a live source wins or the state calls for it. The static orderSwitching flag makes
 * one group of states prefer the stored ids.
 */
package com.huawei.hiskytone.repositories.memory;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.model.vsim.VsimConfig;
import com.huawei.hiskytone.model.vsim.VsimProfile;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Arrays;
import java.util.List;

/**
 * 计算并缓存当前正在使用的可用业务id
 *
 */
public class AvailableServiceCache {
    private static final String TAG = "AvailableServiceUsing";

    /**
     * One store is shared by all static methods here; getSpStore hands it out, and the cleaner
     * wipes it.
     */
    private static final AvailableServiceSpStore spStore = new AvailableServiceSpStore();

    /**
     * 订单切换标记
     */
    private static boolean orderSwitching;

    /**
     * 根据添加的数据过滤
     * @param addedData 从控制面获取的数据
     * @return 过滤后的数据
     */
    public static AvailableServiceData queryAvailableService(AvailableServices addedData) {
        // The ids may be null, as in an empty ClosingIds when no source applies, and are passed to
        // selectByIds as they are.
        ClosingIds ids = getIdsForState();

        return AvailableServiceSelector.selectByIds(addedData, ids.getCouponId(), ids.getOrderId());
    }

    private static class AvailableServiceSpStore extends BaseSpManager {
        protected AvailableServiceSpStore() {
            super("AvailableServiceUsing_cache", true);
        }
    }

    /**
     * Fallback chain for the disabled state: profile ids first, then VsimConfig ids, then stored
     * ids. If either of the first two succeeds, the store is cleared so older stored ids cannot
     * come back later. When nothing matches, an empty ClosingIds is returned, never null.
     */
    private static ClosingIds getClosingIds() {
        final ClosingIds slaveIds = getIdsFromSlaveInfo();
        if (slaveIds != null) {
            Logger2.info(TAG, "getClosingIds(), from slave info:" + slaveIds);
            spStore.clearAll();
            return slaveIds;
        }
        final ClosingIds offlineId = getIdsFromOfflineOrder();
        if (offlineId != null) {
            Logger2.info(TAG, "getClosingIds(), from OfflineOrderId:" + offlineId);
            spStore.clearAll();
            return offlineId;
        }
        final ClosingIds cacheIds = getIdsFromCache();
        if (cacheIds != null) {
            Logger2.info(TAG, "getClosingIds(), from cache:" + cacheIds);
            return cacheIds;
        } else {
            return new ClosingIds();
        }
    }

    /**
     * Reads the two keys written by saveIds and returns null only when both are empty, so a pair
     * with just one id still counts.
     */
    private static ClosingIds getIdsFromCache() {
        final AvailableServiceSpStore spStore = getSpStore();
        final String couponId = spStore.getString("couponId", null);
        final String orderId = spStore.getString("orderId", null);
        if (StringUtils3.isEmpty(couponId) && StringUtils3.isEmpty(orderId)) {
            return null;
        }
        return new ClosingIds(couponId, orderId);
    }

    /**
     * Uses the region up to its first underscore as both ids, e.g. "ab_cd" gives couponId and
     * orderId "ab"; an empty region gives null.
     */
    private static ClosingIds getIdsFromManual() {
        String region = VsimConfig.getRegion();
        if (!StringUtils3.isEmpty(region)) {
            if (region.contains("_")) {
                region = region.substring(0, region.indexOf("_"));
            }
            return new ClosingIds(region, region);
        }
        return null;
    }

    /**
     * VsimConfig's device id becomes couponId and its service id becomes orderId; the result is
     * null only when both are empty.
     */
    private static ClosingIds getIdsFromOfflineOrder() {
        final String couponId = VsimConfig.getDeviceId();
        final String orderId = VsimConfig.getServiceId();
        if (StringUtils3.isEmpty(couponId) && StringUtils3.isEmpty(orderId)) {
            return null;
        }
        return new ClosingIds(couponId, orderId);
    }

    /**
     * When nothing is cached, fetchData is called directly on the calling thread rather than
     * through an async refresh.
     */
    private static ClosingIds getIdsFromSlaveInfo() {
        VsimSubscription vSimInfoFromCore = VSimInfoMemoryCache.getInstance().getCached();

        if (vSimInfoFromCore == null) {
            Logger2.info(TAG, "VSimInfo from VSimInfoMemoryCache is null ");
            vSimInfoFromCore = VSimInfoMemoryCache.getInstance().fetchData(null);
            if (vSimInfoFromCore == null) {
                Logger2.debug(TAG, "vSimInfoFromCore is null");
                return null;
            }
        }
        final VsimProfile vsimProfile = vSimInfoFromCore.getVsimProfile();
        if (vsimProfile == null) {
            return null;
        }

        String couponId = vsimProfile.getCouponId();
        String orderOriginId = vsimProfile.getOrderidOrigin();
        String orderId = vsimProfile.getOrderId();

        // 仅在优惠券id和原始订单id都为空时使用订单id
        if (StringUtils3.isEmpty(couponId) && StringUtils3.isEmpty(orderOriginId) && !StringUtils3.isEmpty(orderId)) {
            // Keeps the text before the first underscore, e.g. "A1_2" becomes "A1".
            if (orderId.contains("_")) {
                orderId = orderId.substring(0, orderId.indexOf("_"));
            }
        } else {
            // When a coupon id or original order id is present, the plain order id is dropped, so
            // serviceId ends up null.
            orderId = null;
        }
        if (StringUtils3.isEmpty(couponId) && StringUtils3.isEmpty(orderOriginId) && StringUtils3.isEmpty(orderId)) {
            return null;
        }
        // The order slot prefers the original order id and falls back to the trimmed order id;
        // serviceId carries the trimmed order id only when it was used. Example: empty coupon and
        // origin with order "X_9" give orderId "X" and serviceId "X".
        final ClosingIds ids = new ClosingIds(couponId, StringUtils3.isEmpty(orderOriginId) ? orderId : orderOriginId);
        ids.setServiceId(orderId);
        return ids;

    }

    /**
     * 根据不同state设置对应的ids
     */
    private static ClosingIds getIdsForState() {
        final State state = VSimStateManager.getInstance().getState();
        // A missing state gives empty ids and leaves the store untouched.
        if (state == null) {
            Logger2.info(TAG, "getIds State is null");
            return new ClosingIds();
        }
        // The disabled state has its own fallback chain, in getClosingIds.
        if (state == VSimStateManager.disabledState) {
            return getClosingIds();
        }
        else if (Arrays.asList(17, 7, 9, 10, 8).contains(state.getId())) {
            // In this state group, a set orderSwitching flag lets stored ids win; if the store is
            // empty, the profile lookup below runs instead.
            if (orderSwitching) {
                final ClosingIds cacheIds = getIdsFromCache();
                Logger2.info(TAG, "getIds() success, OrderSwitching from LoadingCache:"
                    + cacheIds + ",state:" + state.getName() + ", " + state.getId());
                if (cacheIds != null) {
                    return cacheIds;
                }
            }
            // The store is cleared before the profile lookup, so stored ids are lost even when
            // that lookup then fails and empty ids are returned.
            spStore.clearAll();
            final ClosingIds slaveIds = getIdsFromSlaveInfo();
            if (slaveIds != null) {
                Logger2.info(TAG, "getIds() success, from slave info:"
                    + slaveIds + ",state:" + state.getName() + ", " + state.getId());
                return slaveIds;
            }
            Logger2.info(TAG, "getIds() fail, from slave info ,state:" + state.getName() + ", "
                + state.getId());
            return new ClosingIds();
        }
        else if (Arrays.asList(3, 5, 6, 16, 15).contains(state.getId())) {
            // In this group, stored ids come first, then VsimConfig ids, then the region; the
            // store is cleared only when a later source wins, and kept when nothing is found.
            final ClosingIds cacheIds = getIdsFromCache();
            Logger2.debug(TAG, "getIds(), from loading cache:" + cacheIds
                + ", and state:" + state.getName() + " id:" + state.getId());
            if (cacheIds != null) {
                return cacheIds;
            }
            final ClosingIds offlineId = getIdsFromOfflineOrder();
            if (offlineId != null) {
                spStore.clearAll();
                Logger2.info(TAG, "getIds(), from OfflineOrderId:" + offlineId
                    + ", and state:" + state.getName() + " id:" + state.getId());
                return offlineId;
            }
            final ClosingIds manualIds = getIdsFromManual();
            if (manualIds != null) {
                spStore.clearAll();
                Logger2.info(TAG, "getIds(), from manual:" + manualIds
                    + ", and state:" + state.getName() + " id:" + state.getId());
                return manualIds;
            }
            return new ClosingIds();
        } else {
            Logger2.info(TAG, "getIds(), clear loading cache, state:"
                + state.getName() + " id:" + state.getId());
            // Any other state wipes the stored ids and returns empty ids.
            spStore.clearAll();
        }
        return new ClosingIds();
    }

    /**
     * getSpStore
     *
     * @return AvailableServiceSpStore
     */
    public static AvailableServiceSpStore getSpStore() {
        return spStore;
    }

    /**
     * 设置订单切换标记位
     * @param orderSwitching 标记位
     */
    public static void setOrderSwitching(boolean orderSwitching) {
        // The flag is set before the refresh is triggered; clearing the flag triggers no refresh.
        AvailableServiceCache.orderSwitching = orderSwitching;
        if (orderSwitching) {
            Logger2.debug(TAG, "handleOrderSwitch");
            AvailableServiceMemoryCache.getInstance().refreshUsingState();
        }
    }


    /**
     * 保存订单相关id
     * @param couponId 优惠券id
     * @param orderId 订单id
     */
    public static void saveIds(String couponId, String orderId) {
        // getIdsFromCache reads these keys back; saving two empty ids makes that read return null.
        getSpStore().putString2("couponId", couponId);
        getSpStore().putString2("orderId", orderId);
    }

    /**
     * 填充服务是否正在被使用
     * @param addedData 服务内容
     */
    public static void fillServiceUsing(AvailableServices addedData) {
        if (addedData == null) {
            return;
        }
        List<AvailableServiceData> allData = addedData.getServices();
        // Ids are computed once for the whole list, so every entry is compared with the same three
        // ids; the call may clear the store, just as getIdsForState does.
        final ClosingIds closingIds = getIdsForState();
        for (AvailableServiceData data : allData) {
            // 数据是否在使用
            data.setUserUsing(
                AvailableServiceSelector.matchesAnyId(
                    data,
                    closingIds.getCouponId(),
                    closingIds.getOrderId(),
                    closingIds.getServiceId()
                )
            );
        }
    }

    /**
     * 可用业务清除类
     */
    @HubService(group = Cleaner.class)
    public static class AvailableServiceCleaner implements Cleaner {
        @Override
        public boolean clean() {
            // Wipes the stored ids and always reports success.
            AvailableServiceCache.getSpStore().clearAll();
            return true;
        }

        @Override
        @NonNull
        public String getName() {
            return "AvailableServiceUsingCleaner";
        }
    }

    /**
     * ClosingIds
     *
     */
    public static class ClosingIds {
        private final String couponId; // 优惠券的Id
        private final String orderId; // 订单的Id
        /**
         * Mutable, unlike the other two; only getIdsFromSlaveInfo sets it, so other sources leave
         * it null.
         */
        private String serviceId; // 服务的id

        /**
         * Both ids null; used wherever no source applies.
         */
        ClosingIds() {
            this(null, null);
        }

        public String getCouponId() {
            return couponId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(final String serviceId) {
            this.serviceId = serviceId;
        }

        @Override
        public String toString() {
            // Ids are printed only when debug logging is on; otherwise a fixed mask keeps them out
            // of the log lines that print this object.
            if (Logger2.isDebugEnabled()) {
                return "Ids{" +
                    "couponId='" + couponId + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", serviceId='" + serviceId + '\'' +
                    '}';
            }
            return "********";
        }

        ClosingIds(final String couponId, final String orderId) {
            this.couponId = couponId;
            this.orderId = orderId;
        }
    }
}
