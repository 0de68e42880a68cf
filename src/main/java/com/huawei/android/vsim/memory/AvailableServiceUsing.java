/*
 * Works out which identifiers denote the service currently in use, and flags the matching entries
 * as selected. getIds picks its source from the current VSim state. Connection states use the
 * slave info. Offline states try the offline order, then the manual SIM identity, then a persisted
 * loading cache written by saveIds. The closing state tries slave info, then the offline order,
 * then that cache. markUsing and findUsingData pass the resulting ids to AvailableServiceSelector.
 * The static orderSwitching flag makes connection states prefer the loading cache, and setting it
 * triggers a using-state refresh of AvailableServiceMemoryCache.
 */
package com.huawei.android.vsim.memory;

import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.AvailableServices;
import com.huawei.android.vsim.interfaces.message.SlaveInfo;
import com.huawei.android.vsim.interfaces.message.VSimInfo;
import com.huawei.android.vsim.model.SimCardEnableInfo;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Provide an interface to check if the service is being used, and preCoup or order is being switched.
 */
public class AvailableServiceUsing {
    /**
     * Persisted couponId/orderId store written by saveIds. getIds clears it whenever a
     * higher-priority source yields ids, in connection states unless switching, and in any state
     * outside the handled lists.
     */
    private static final Cache cache = new Cache();
    /**
     * getIds reads this only for the connection states.
     */
    private static boolean orderSwitching = false;

    /**
     * serviceId is set only by getIdsFromSlaveInfo, so it is null for ids from every other source.
     */
    public static class Ids {
        private final String couponId;

        private final String orderId;

        Ids() {
            this(null, null);
        }

        Ids(String couponId, String orderId) {
            this.couponId = couponId;
            this.orderId = orderId;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getOrderId() {
            return orderId;
        }

        private String serviceId;

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceId() {
            return serviceId;
        }

        @Override
        public String toString() {
            // The ids are printed only when debug logging is supported; otherwise a fixed mask is
            // logged.
            if (Logger.isSupportDebug()) {
                return "Ids{" +
                        "couponId='" + couponId + '\'' +
                        ", orderId='" + orderId + '\'' +
                        ", serviceId='" + serviceId + '\'' +
                        '}';
            } else {
                return "********";
            }
        }
    }

    /**
     * Values are stored as given; getIdsFromLoadingCache treats both-empty as no cached ids.
     */
    public static void saveIds(String couponId, String orderId) {
        cache.putString("couponId", couponId);
        cache.putString("orderId", orderId);
    }

    /**
     * Find "Using" data from AvailableServices.
     *
     * @param cascService cascService
     * @return The available service data being used.
     */
    public static AvailableServiceData findUsingData(AvailableServices cascService) {
        // The stored order id is passed as the origin order id, and serviceId is not used, unlike
        // in markUsing.
        Ids ids = getIds();
        return AvailableServiceSelector.selectForSlave(cascService, ids.couponId, ids.orderId);
    }

    public static void markUsing(AvailableServices cascService) {
        if (cascService == null) {
            return;
        }

        List<AvailableServiceData> availableServiceDataList = cascService.getAvailableServiceData();
        // getIds runs before the null-list check, so its side effects, such as clearing the
        // loading cache, happen even when there is nothing to mark.
        Ids ids = getIds();
        // A null data list leaves nothing to mark.
        if (availableServiceDataList == null) {
            return;
        }
        // Every entry's flag is rewritten, so stale selections are cleared; several entries can
        // end up selected if more than one matches.
        for (AvailableServiceData serviceData : availableServiceDataList) {
            if (AvailableServiceSelector.matchData(serviceData, ids.getCouponId(),
                    ids.getOrderId(), ids.getServiceId())) {
                serviceData.setSelected(true);
            } else {
                serviceData.setSelected(false);
            }
        }
    }

    public static void setOrderSwitching(boolean orderSwitching) {
        AvailableServiceUsing.orderSwitching = orderSwitching;
        // Only setting the flag triggers a refresh; clearing it just changes which source
        // connection states use next time.
        if (orderSwitching) {
            Logger.logBuildHeader("AvailableServiceUsing", "handleOrderSwitch");
            AvailableServiceMemoryCache.getInstance().refreshUsingState();
        }
    }

    /**
     * Obtains the couponId and orderId that fit the current state.
     *
     * @return The couponId and orderId objects.
     */
    private static Ids getIds() {
        State state = VSimStateManager.getInstance().getCurrentState();
        if (state == null) {
            Logger.logInfo("AvailableServiceUsing", "getIds State is null");
            return new Ids();
        }

        // The closing state is matched by identity with the shared closing state object.
        if (state == VSimStateManager.closingState) {
            return getClosingIds();
        }

        // 连接相关状态
        List<Integer> connectStates = Arrays.asList(17, 7, 9, 10, 8);
        // This list is the one AvailableServiceMemoryCache.update waits on, minus 4. While
        // switching, saved ids win and the cache is kept; otherwise slave info decides after the
        // cache is cleared.
        if (connectStates.contains(state.getId())) {
            if (orderSwitching) {
                Ids ids = getIdsFromLoadingCache(); // 正在切换时，使用cache里的数据
                Logger.logInfo("AvailableServiceUsing", "getIds() success, OrderSwitching from LoadingCache:" + ids
                        + "," + "state:" + state.getName() + ", " + state.getId());
                if (ids != null) {
                    return ids;
                }
            }

            cache.clear(); // 连接状态下，清空缓存后从slave信息查询
            Ids ids = getIdsFromSlaveInfo();
            if (ids != null) {
                Logger.logInfo("AvailableServiceUsing", "getIds() success, from slave info:" + ids + ","
                        + "state:" + state.getName() + ", " + state.getId());
                return ids;
            }
            Logger.logInfo("AvailableServiceUsing", "getIds() fail, from slave info ," +
                    "state:" + state.getName() + ", " + state.getId());
            return new Ids();
        }

        List<Integer> offlineStates = Arrays.asList(3, 5, 6, 16);
        // Offline sources are tried in order: offline order, manual identity, loading cache. The
        // first two clear the cache, while the last keeps it.
        if (offlineStates.contains(state.getId())) {
            // 从离线订单信息查询
            Ids idsOfOrder = getIdsFromOfflineOrder();
            if (idsOfOrder != null) {
                cache.clear();
                Logger.logInfo("AvailableServiceUsing", "getIds(), from OfflineOrderId:" + idsOfOrder + ", and " +
                        "state:" + state.getName() + " id:" + state.getId());
                return idsOfOrder;
            }

            // 从手工输入的信息查询
            Ids idsOfManual = getIdsFromManual();
            if (idsOfManual != null) {
                cache.clear();
                Logger.logInfo("AvailableServiceUsing", "getIds(), from manual:" + idsOfManual + ", and " +
                        "state:" + state.getName() + " id:" + state.getId());
                return idsOfManual;
            }

            Ids ids = getIdsFromLoadingCache();
            Logger.logBuildHeader("AvailableServiceUsing", "getIds(), from loading cache:" + ids + ", and " +
                    "state:" + state.getName() + " id:" + state.getId());
            if (ids != null) {
                return ids;
            }
            return new Ids();
        }

        // Any other state discards the saved ids and yields empty Ids.
        Logger.logInfo("AvailableServiceUsing", "getIds(), clear loading cache, " +
                "state:" + state.getName() + " id:" + state.getId());
        cache.clear();
        return new Ids();
    }

    /**
     * Get ids in closing state.
     *
     * @return ids.
     */
    private static Ids getClosingIds() {
        // Here slave info takes precedence even while switching, unlike in connection states; the
        // cache is cleared only when slave info or the offline order answers.
        Ids ids = getIdsFromSlaveInfo();
        if (ids != null) {
            Logger.logInfo("AvailableServiceUsing", "getClosingIds(), from slave info:" + ids);
            cache.clear();
            return ids;
        }

        Ids idsOfOrder = getIdsFromOfflineOrder();
        if (idsOfOrder != null) {
            Logger.logInfo("AvailableServiceUsing", "getClosingIds(), from OfflineOrderId:" + idsOfOrder);
            cache.clear();
            return idsOfOrder;
        }

        ids = getIdsFromLoadingCache();
        if (ids != null) {
            Logger.logInfo("AvailableServiceUsing", "getClosingIds(), from cache:" + ids);
            return ids;
        }

        return new Ids();
    }

    private static Ids getIdsFromLoadingCache() {
        String couponId = cache.getString("couponId", null);
        String orderId = cache.getString("orderId", null);
        // Returns null only when both ids are empty, so callers fall through to the next source;
        // one non-empty id is enough.
        if (StringUtils.isEmpty(couponId) && StringUtils.isEmpty(orderId)) {
            return null;
        }

        return new Ids(couponId, orderId);
    }

    private static Ids getIdsFromSlaveInfo() {
        // The cached VSimInfo is preferred, and a fetch happens only when none is cached; a fetch
        // that returns null yields no ids.
        VSimInfo vSimInfoFromVSimMemoryCache = (VSimInfo) VSimInfoMemoryCache.getInstance().getCachedValue();
        VSimInfo vSimInfoFromCore;
        if (vSimInfoFromVSimMemoryCache == null) {
            Logger.logInfo("AvailableServiceUsing", "VSimInfo from VSimInfoMemoryCache is null ");
            vSimInfoFromCore = VSimInfoMemoryCache.getInstance().fetchVSimInfo(null);
            if (vSimInfoFromCore == null) {
                Logger.logBuildHeader("AvailableServiceUsing", "vSimInfoFromCore is null");
                return null;
            }
        } else {
            vSimInfoFromCore = vSimInfoFromVSimMemoryCache;
        }

        SlaveInfo slaveInfo = vSimInfoFromCore.getSlaveInfo();
        if (slaveInfo == null) {
            return null;
        }
        String couponId = slaveInfo.getCouponId();
        String orderIdOrigin = slaveInfo.getOrderIdOrigin();
        String orderId = slaveInfo.getOrderId();
        String serviceId = null;
        if (StringUtils.isEmpty(couponId) && StringUtils.isEmpty(orderIdOrigin) && !StringUtils.isEmpty(orderId)) {
            // 只有slave订单ID时，取下划线前的部分
            serviceId = orderId.contains("_") ? orderId.substring(0, orderId.indexOf("_")) : orderId;
        }
        // For example, with coupon and origin empty and orderId X_7, serviceId becomes X and the
        // result is Ids(couponId, X) with serviceId X.
        if (StringUtils.isEmpty(couponId) && StringUtils.isEmpty(orderIdOrigin) && StringUtils.isEmpty(serviceId)) {
            return null;
        }
        // The order slot takes orderIdOrigin when present, otherwise the derived serviceId, which
        // is null unless both other ids are empty.
        Ids ids = new Ids(couponId, StringUtils.isEmpty(orderIdOrigin) ? serviceId : orderIdOrigin);
        ids.setServiceId(serviceId);
        return ids;
    }

    private static Ids getIdsFromOfflineOrder() {
        // The SIM card label fills the coupon slot and the operator key fills the order slot; one
        // non-empty value suffices.
        String simCardLabel = SimCardEnableInfo.getSimCardLabel();
        String simOperatorKey = SimCardEnableInfo.getSimOperatorKey();
        if (StringUtils.isEmpty(simCardLabel) && StringUtils.isEmpty(simOperatorKey)) {
            return null;
        }
        return new Ids(simCardLabel, simOperatorKey);
    }

    private static Ids getIdsFromManual() {
        // The part before the first underscore fills both slots; for example, ab_cd gives Ids(ab,
        // ab).
        String orderIdForStatistic = SimCardEnableInfo.getSimIdentity();
        if (!StringUtils.isEmpty(orderIdForStatistic)) {
            // 取下划线前的部分
            String orderId = orderIdForStatistic.contains("_") ? orderIdForStatistic.substring(0,
                    orderIdForStatistic.indexOf("_")) : orderIdForStatistic;
            return new Ids(orderId, orderId);
        }
        return null;
    }

    static class Cache extends BaseSpManager {
        protected Cache() {
            // This store holds only the couponId and orderId keys written by saveIds.
            super("AvailableServiceUsing_cache", true);
        }
    }
}
