/*
 * Gathers the identifiers of coupons, orders and card orders held in the in-memory cache of
 * available services, choosing the group by query type. getOrderIds reads the cache once and
 * dispatches: types 3 and 1 go to the coupon collectors, types 2 and 5 share the activated-order
 * collector, and types 4 and 6 share the available-order collector. Each order collector builds
 * both of its sets, and getOrderIds returns the one keyed by the query type. The coupon collectors
 * also read the stored service parameters to decide whether experience coupons count.
 */
package com.huawei.hiskytone.vsim.utils;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.interfaces.message.ActivatedCoupon;
import com.huawei.android.vsim.interfaces.message.ActivatedOrder;
import com.huawei.android.vsim.interfaces.message.AvailableOrder;
import com.huawei.android.vsim.interfaces.message.AvailableServices;
import com.huawei.android.vsim.interfaces.message.CouponInfo;
import com.huawei.android.vsim.interfaces.message.OrderTrade;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.android.vsim.memory.AvailableServiceMemoryCache;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HotPointHelper {

    public static Set<String> getOrderIds(int qType) {
        final AvailableServices services =
                AvailableServiceMemoryCache.getInstance().getCachedServices();
        // A missing cache returns null, as does an unknown type below, whereas a cache with no
        // matching entries yields an empty set.
        if (services == null) {
            Logger.error("HotPointHelper", "availableServices is null.");
            return null;
        }
        Logger.info("HotPointHelper", "getOrderIds: qType: " + qType);
        switch (qType) {
            case 3:
                return collectCouponIds(services);
            case 1:
                return collectActivatedCouponIds(services);
            case 2:
            case 5: {
                final Map<Integer, Set<String>> result = collectActivatedOrderIds(services);
                // The collector always puts both keys, so this lookup is non-null for types 2 and
                // 5, and likewise for 4 and 6 below.
                return result.get(qType);
            }
            case 4:
            case 6: {
                final Map<Integer, Set<String>> result = collectOrderRecordIds(services);
                return result.get(qType);
            }
            default:
                Logger.info("HotPointHelper", "getOrderIds: unknown type");
                break;
        }
        return null;
    }

    /**
     * 优惠券
     */
    @NonNull
    private static Set<String> collectCouponIds(@NonNull AvailableServices availableServices) {
        final Set<String> orderIds = new HashSet<>();
        final List<CouponInfo> availableCoupons = availableServices.getAvailableCoupons();
        // Parameters are restored from preferences on each call; when they are null, experience
        // coupons are excluded.
        ServiceParams params =
                (ServiceParams) ServiceParamsCache.restoreFromPreference().getServiceParams();
        // 用户是否允许显示体验券
        boolean isExpShown = params != null && params.isShowExpirenceCoupon();
        if (ArrayUtils.isEmpty4(availableCoupons)) {
            return orderIds;
        }
        for (CouponInfo couponInfo : availableCoupons) {
            if (couponInfo == null) {
                continue;
            }
            // Experience coupons are skipped unless the parameters allow them; empty IDs are
            // dropped and the set removes duplicates.
            if (!isExpShown && couponInfo.isExperienceCoupon()) {
                continue;
            }
            String orderId = couponInfo.getCouponId();
            if (!StringUtils.isEmpty(orderId)) {
                orderIds.add(orderId);
            }
        }
        return orderIds;
    }

    /**
     * 生效中的券
     */
    @NonNull
    private static Set<String> collectActivatedCouponIds(@NonNull AvailableServices availableServices) {
        final Set<String> orderIds = new HashSet<>();
        final List<ActivatedCoupon> activatedCoupons = availableServices.getActivatedCoupons();
        ServiceParams params =
                (ServiceParams) ServiceParamsCache.restoreFromPreference().getServiceParams();
        // 用户是否允许显示体验券
        boolean isExpShown = params != null && params.isShowExpirenceCoupon();
        if (ArrayUtils.isEmpty4(activatedCoupons)) {
            return orderIds;
        }
        for (ActivatedCoupon coupon : activatedCoupons) {
            if (coupon == null) {
                continue;
            }
            // Activated coupons carry their details in a CouponInfo; entries without one are
            // skipped.
            CouponInfo info = coupon.getCouponInfo();
            if (info == null) {
                continue;
            }
            if (!isExpShown && info.isExperienceCoupon()) {
                continue;
            }
            String orderId = info.getCouponId();
            if (!StringUtils.isEmpty(orderId)) {
                orderIds.add(orderId);
            }
        }
        return orderIds;
    }

    /**
     * 可用订单：订单号放在key 4下，卡号放在key 6下
     */
    @NonNull
    private static Map<Integer, Set<String>> collectOrderRecordIds(@NonNull AvailableServices availableServices) {
        // Both sets are registered before the list is read, so even an empty order list returns a
        // map with keys 4 and 6.
        final Map<Integer, Set<String>> orderList = new HashMap<>();
        final Set<String> overseasOrderIds = new HashSet<>();
        final Set<String> marylandOrderIds = new HashSet<>();
        orderList.put(4, overseasOrderIds);
        orderList.put(6, marylandOrderIds);
        final List<AvailableOrder> orderRecords = availableServices.getAvailableOrders();
        if (ArrayUtils.isEmpty4(orderRecords)) {
            return orderList;
        }
        Logger.info("HotPointHelper", "orderRecords size: " + orderRecords.size());
        for (AvailableOrder record : orderRecords) {
            if (record == null) {
                continue;
            }
            final String cardId = record.getCardId();
            // A record with a card ID is counted only under key 6 and its order trade is never
            // read; a record without one contributes its trade's order ID to key 4. Example:
            // records with card ID C1 and with order O1 give {4=[O1], 6=[C1]}.
            if (!StringUtils.isEmpty(cardId)) {
                marylandOrderIds.add(cardId);
                continue;
            }
            if (record.getOrderTrade() == null) {
                continue;
            }
            final String orderId = record.getOrderTrade().getOrderId();
            if (!StringUtils.isEmpty(orderId)) {
                overseasOrderIds.add(orderId);
            }
        }
        return orderList;
    }

    /**
     * 已生效订单：订单号放在key 2下，卡号放在key 5下
     */
    @NonNull
    private static Map<Integer, Set<String>> collectActivatedOrderIds(@NonNull AvailableServices availableServices) {
        final Map<Integer, Set<String>> idMap = new HashMap<>();
        final Set<String> orlandoIds = new HashSet<>();
        final Set<String> marylandIds = new HashSet<>();
        // Same split as for available orders: card IDs go under key 5 and order IDs of records
        // without a card ID under key 2, with both keys present even when the list is empty.
        idMap.put(2, orlandoIds);
        idMap.put(5, marylandIds);

        final List<ActivatedOrder> activatedOrders = availableServices.getActivatedOrders();
        if (ArrayUtils.isEmpty4(activatedOrders)) {
            return idMap;
        }
        Logger.info("HotPointHelper", "getOrderHotPoint: activatedOrders size: " + activatedOrders.size());
        for (ActivatedOrder order : activatedOrders) {
            if (order == null) {
                continue;
            }
            final String cardId = order.getCardId();
            if (!StringUtils.isEmpty(cardId)) {
                marylandIds.add(cardId);
                continue;
            }
            // Records without an order trade or with an empty order ID add nothing.
            final OrderTrade trade = order.getOrderTrade();
            if (trade == null) {
                continue;
            }
            final String orderId = trade.getOrderId();
            if (!StringUtils.isEmpty(orderId)) {
                orlandoIds.add(orderId);
            }
        }
        return idMap;
    }

}
