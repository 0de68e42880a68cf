/*
 * Reads the in-memory cache of available services and returns the set of ids of one kind chosen by
 * qType: activated coupon ids (1), activated order ids split into trade orders (2) and cards (5),
 * available coupon ids (3), and available order ids split into trade orders (4) and cards (6).
 * Each collector skips null entries and empty ids and gathers into a HashSet, so duplicates
 * collapse. The two coupon collectors also consult ServiceParamsCache to decide whether experience
 * coupons count. getOrderIds returns null when nothing is cached or the type is unknown, but an
 * empty set when the relevant list is empty.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.AvailableOrder;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * HotPoint辅助类，放置快速查询帮助方法
 */
public class HotPointHelper {
    private static final String TAG = "HotPointHelper";

    /**
     * 根据类型获取不同的id
     *
     * @param qType 类型
     * @return id集合
     */
    public static Set<String> getOrderIds(int qType) {
        AvailableServices services = AvailableServiceMemoryCache.getInstance().getCachedServices();
        // Null, not an empty set, signals that nothing is cached yet; callers must handle both
        // null and empty results.
        if (services == null) {
            Logger2.error(TAG, "availableServices is null.");
            return null;
        }
        Logger2.info(TAG, "getOrderIds: qType: " + qType);
        switch (qType) {
            case 1:
                return collectServiceIds(services);
            case 2:
            case 5:
                // collectActivatedIds builds both sets in one pass and get(qType) picks the one
                // for 2 or 5; the other set is discarded.
                return collectActivatedIds(services)
                        .get(qType);
            case 3:
                return collectOrderServiceIds(services);
            case 4:
            case 6:
                return collectOrderRecordIds(services).get(qType);
            default:
                Logger2.info(TAG, "getOrderIds: unknown type");
                return null;
        }
    }

    @NonNull
    private static Set<String> collectServiceIds(@NonNull AvailableServices services) {
        Set<String> orderIds = new HashSet<>();
        List<ActivatedCoupon> serviceList = services.getActivatedCoupons();
        ServiceParams paramsCache = ServiceParamsCache.getInstance().getRaw();
        // Experience coupons are kept only when the cached service params report one; with no
        // cached params they are always dropped. Example: params null and a coupon whose
        // isExperienceCoupon is true, so it is skipped.
        boolean cacheHit = paramsCache != null && paramsCache.hasExpirenceCoupon();
        if (CollectionUtils.isCollectionEmpty(serviceList)) {
            return orderIds;
        }
        for (ActivatedCoupon model : serviceList) {
            if (model == null) {
                continue;
            }
            CouponInfo2 couponInfo2 = model.getCouponInfo();
            if (couponInfo2 == null
                    || (!cacheHit && couponInfo2.isExperienceCoupon())) {
                // 流量券为空和体验券特殊处理
                continue;
            }
            String couponId = couponInfo2.getCouponId();
            if (!StringUtils3.isEmpty(couponId)) {
                orderIds.add(couponId);
            }
        }
        return orderIds;
    }

    @NonNull
    private static Map<Integer, Set<String>> collectActivatedIds(@NonNull AvailableServices services) {
        Map<Integer, Set<String>> orderIds = new HashMap<>();
        Set<String> tradeOrderIds = new HashSet<>();
        Set<String> cardOrderIds = new HashSet<>();
        // Both keys are put before the early return, so get(2) or get(5) never yields null even
        // when there are no activated orders.
        orderIds.put(2, tradeOrderIds);
        orderIds.put(5, cardOrderIds);
        List<ActivatedOrder> activatedOrders = services.getActivatedOrders();
        if (CollectionUtils.isCollectionEmpty(activatedOrders)) {
            return orderIds;
        }
        Logger2.info(TAG, "getOrderHotPoint: activatedOrders size: "
                + activatedOrders.size());
        for (ActivatedOrder model : activatedOrders) {
            if (model == null) {
                continue;
            }
            String cardId = model.getCardId();
            // An order with a non-empty card id counts only as a card and skips the trade branch,
            // even if it also has an OrderTrade.
            if (!StringUtils3.isEmpty(cardId)) {
                // 判断是流量卡还是流量包
                cardOrderIds.add(cardId);
                continue;
            }
            OrderTrade orderTrade = model.getOrderTrade();
            // Orders with neither a card id nor an OrderTrade contribute nothing.
            if (orderTrade == null) {
                continue;
            }
            String orderId = orderTrade.getOrderId();
            if (!StringUtils3.isEmpty(orderId)) {
                tradeOrderIds.add(orderId);
            }
        }
        return orderIds;
    }

    @NonNull
    private static Set<String> collectOrderServiceIds(@NonNull AvailableServices services) {
        Set<String> orderIds = new HashSet<>();
        List<CouponInfo2> serviceList = services.getAvailableCoupons();
        ServiceParams paramsCache = ServiceParamsCache.getInstance().getRaw();
        // Same experience-coupon rule as collectServiceIds, applied directly to the available
        // coupons, since each list element here is itself a CouponInfo2.
        boolean cacheHit = paramsCache != null && paramsCache.hasExpirenceCoupon();
        if (CollectionUtils.isCollectionEmpty(serviceList)) {
            return orderIds;
        }
        for (CouponInfo2 model : serviceList) {
            if (model == null) {
                continue;
            }
            if (!cacheHit && model.isExperienceCoupon()) {
                // 体验券有效特殊处理
                continue;
            }
            String orderId = model.getCouponId();
            if (!StringUtils3.isEmpty(orderId)) {
                orderIds.add(orderId);
            }
        }
        return orderIds;
    }

    @NonNull
    private static Map<Integer, Set<String>> collectOrderRecordIds(@NonNull AvailableServices services) {
        Map<Integer, Set<String>> orderIds = new HashMap<>();
        Set<String> tradeOrderIds = new HashSet<>();
        Set<String> cardOrderIds = new HashSet<>();
        // Keys 4 and 6 are put before any early return, so getOrderIds gets a non-null set for
        // either type.
        orderIds.put(4, tradeOrderIds);
        orderIds.put(6, cardOrderIds);
        List<AvailableOrder> orderRecords = services.getAvailableOrders();
        if (CollectionUtils.isCollectionEmpty(orderRecords)) {
            return orderIds;
        }
        Logger2.info(TAG, "orderRecords size: "
                + orderRecords.size());
        for (AvailableOrder model : orderRecords) {
            if (model == null) {
                continue;
            }
            String cardId = model.getCardId();
            if (!StringUtils3.isEmpty(cardId)) {
                // 判断是流量卡还是流量包
                cardOrderIds.add(cardId);
                continue;
            }
            // getOrderTrade is called twice; this null check guards the second call on the next
            // line.
            if (model.getOrderTrade() == null) {
                continue;
            }
            String tradeId = model.getOrderTrade().getOrderId();
            if (!StringUtils3.isEmpty(tradeId)) {
                tradeOrderIds.add(tradeId);
            }
        }
        return orderIds;
    }
}
