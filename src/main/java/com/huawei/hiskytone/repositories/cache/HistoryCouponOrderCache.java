/*
 * Caches one user's history of coupons and activated coupons as a single
 * HistoryCouponOrderCacheData, through one shared instance built on AbstractCache. Building the
 * instance invalidates a stored entry whose version differs from VERSION. fetchFromNetwork asks
 * SkytoneFacade for the first page of up to PAGE_SIZE entries. saveNewOrder either stores the
 * given lists outright or first calls isCouponUpdateNeeded, which compares ids with the cached
 * entry and skips the write when every given id is already there. A Cleaner registered through
 * HubService invalidates the entry on demand.
 */
package com.huawei.hiskytone.repositories.cache;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.facade.message.CouponsRsp;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.cache.AbstractCache;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 历史订单卡记录缓存
 */
public final class HistoryCouponOrderCache extends AbstractCache<HistoryCouponOrderCacheData> {
    /**
     * Compared with the version read back from storage. Any other value, including 0 for an entry
     * stored without "ver", invalidates the entry.
     */
    private static final int VERSION = 1;
    /**
     * Only page 1 is ever requested, so at most this many coupon records come from one fetch.
     */
    private static final int PAGE_SIZE = 50;
    private static final String CACHE_TAG = "HistoryCouponOrderCache";
    /**
     * Created eagerly when the class initialises, so clearOldVerData runs once, before any caller
     * can reach the instance.
     */
    private static final HistoryCouponOrderCache INSTANCE = new HistoryCouponOrderCache();

    private HistoryCouponOrderCache() {
        // Passes a key name, a duration of one day (86,400,000 ms) and a flag to AbstractCache.
        super("history_coupon_orders", TimeUnit.DAYS.toMillis(1), true);
        // Runs inside the constructor so that an entry of another version is dropped before
        // getInstance hands the cache out.
        clearOldVerData();
    }

    // 清理旧版本的缓存
    private void clearOldVerData() {
        Logger.error(CACHE_TAG, "clearOldVerData.");
        HistoryCouponOrderCacheData data = getRaw();
        // With no stored entry there is no version to compare, so nothing is invalidated.
        if (data == null) {
            Logger.error(CACHE_TAG, "HistoryCouponOrderCacheData does not exits.");
            return;
        }
        if (data.getVersion() != VERSION) {
            Logger.error(CACHE_TAG, "clear old cache.");
            invalidate();
        }
    }

    public static HistoryCouponOrderCache getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false when both inputs are null or empty, and true when nothing is cached. Otherwise
     * it returns true at the first given entry with no counterpart in the cache. Example: given
     * coupon ids A and B with only A cached, B has no match, so the result is true.
     */
    private boolean isCouponUpdateNeeded(List<CouponInfo2> couponInfo,
        List<ActivatedCoupon> activatedInfoList) {
        if (CollectionUtils.isCollectionEmpty(couponInfo)
            && CollectionUtils.isCollectionEmpty(activatedInfoList)) {
            return false;
        }
        HistoryCouponOrderCacheData data = getRaw();
        if (data == null) {
            return true;
        }
        // A given list that is non-empty while its cached side is empty counts as new.
        List<CouponInfo2> couponInfoCache = data.getCouponInfoList();
        if (!CollectionUtils.isCollectionEmpty(couponInfo)) {
            if (CollectionUtils.isCollectionEmpty(couponInfoCache)) {
                return true;
            }
            for (final CouponInfo2 couponInfoInner : couponInfo) {
                // noneMatch is true when no cached coupon shares this couponId under
                // equalsNullSafe, so one unmatched id is enough to ask for a write.
                boolean needUpdate = couponInfoCache.stream()
                    .noneMatch(couponInfoInCache ->
                        StringUtils3.equalsNullSafe(couponInfoInner.getCouponId(),
                            couponInfoInCache.getCouponId()));
                if (needUpdate) {
                    return true;
                }
            }
        }

        List<ActivatedCoupon> activatedCouponInfoCache = data.getActivatedCouponList();
        if (!CollectionUtils.isCollectionEmpty(activatedInfoList)) {
            if (CollectionUtils.isCollectionEmpty(activatedCouponInfoCache)) {
                return true;
            }
            for (final ActivatedCoupon activatedCoupon : activatedInfoList) {
                // A match needs equal orderIds and equal couponIds, with couponInfo non-null on
                // both sides. An entry with null couponInfo therefore never matches and always
                // counts as new.
                boolean needUpdate = activatedCouponInfoCache.stream()
                    .noneMatch(activatedInfoInCache ->
                        StringUtils3.equalsNullSafe(activatedCoupon.getOrderId(),
                            activatedInfoInCache.getOrderId()) &&
                            activatedCoupon.getCouponInfo() != null &&
                            activatedInfoInCache.getCouponInfo() != null &&
                            StringUtils3.equalsNullSafe(activatedCoupon.getCouponInfo().getCouponId(),
                                activatedInfoInCache.getCouponInfo().getCouponId()));
                if (needUpdate) {
                    return true;
                }
            }
        }
        // Reached only after every given coupon and activated coupon found a cached match.
        return CollectionUtils.isCollectionEmpty(couponInfoCache)
            && CollectionUtils.isCollectionEmpty(activatedCouponInfoCache);
    }

    @Override
    protected HistoryCouponOrderCacheData parseData(Object object) {
        // instanceof also rejects null, so anything that is not a HistoryCouponOrderCacheData
        // becomes null.
        return object instanceof HistoryCouponOrderCacheData
            ? (HistoryCouponOrderCacheData) object : null;
    }

    @Override
    protected HistoryCouponOrderCacheData fetchFromNetwork() {
        // Requests page 1 with PAGE_SIZE entries. The first argument, 4, is passed as given.
        CouponsRsp response = SkytoneFacade.get().queryOverseasList(4,
            1, PAGE_SIZE);
        // A missing response, a non-zero code, or a reply with both lists empty all yield null,
        // and no data object is built.
        if (response == null) {
            Logger.error(CACHE_TAG, "history coupon order record res is empty");
            return null;
        }
        if (response.getCode() != 0) {
            Logger.info(CACHE_TAG, "history coupon order record req failed,code= " + response.getCode());
            return null;
        }
        List<CouponInfo2> couponInfoList = response.getCoupons();
        List<ActivatedCoupon> activatedCouponInfoList = response.getActivatedCoupons();
        if (CollectionUtils.isCollectionEmpty(couponInfoList)
            && CollectionUtils.isCollectionEmpty(activatedCouponInfoList)) {
            Logger.info(CACHE_TAG, "couponInfoList and activatedCouponList is null");
            return null;
        }
        // Both lists are kept by reference; the data constructor swaps a null list for an empty
        // one.
        return new HistoryCouponOrderCacheData(couponInfoList, activatedCouponInfoList);
    }

    @Override
    protected HistoryCouponOrderCacheData createData() {
        // The constructor turns both nulls into empty lists, so the default entry holds two empty
        // lists.
        return new HistoryCouponOrderCacheData(null, null);
    }

    /**
     * 存储支付成功之后的最新数据
     *
     * @param checkNeedUpdate 是否需要检测新的优惠券是否在缓存中,如果需要，就要在老缓存list中查询，如果不需要，直接存储整个list
     * @param couponList     最新的coupon list
     * @param activatedCoupons 最新的活动卡订单记录
     */
    public void saveNewOrder(boolean checkNeedUpdate, List<CouponInfo2> couponList,
        List<ActivatedCoupon> activatedCoupons) {
        Logger.debug(CACHE_TAG, "saveNewOrder checkValid: " + checkNeedUpdate);
        // When the check is off, the given lists replace the cached entry even if they are empty
        // or null.
        if (checkNeedUpdate) {
            // 两个list如果能判断出都是子集就不用更新
            boolean neeUpdate = isCouponUpdateNeeded(couponList, activatedCoupons);
            Logger.debug(CACHE_TAG, "saveNewOrder neeUpdate: " + neeUpdate);
            if (!neeUpdate) {
                return;
            }
        }

        // The new entry replaces the old one whole; cached and new lists are never merged here.
        HistoryCouponOrderCacheData historyCouponOrderCacheData =
            new HistoryCouponOrderCacheData(couponList, activatedCoupons);
        updateCache(historyCouponOrderCacheData);
    }

    @Override
    protected boolean updateCache(final HistoryCouponOrderCacheData historyCouponOrderCacheData) {
        // The parent's result is only logged and then returned unchanged.
        boolean isUpdateSuccess = super.updateCache(historyCouponOrderCacheData);
        Logger.debug(CACHE_TAG, "updateCache finished isUpdateSuccess: " + isUpdateSuccess);
        return isUpdateSuccess;
    }

    /**
     * 历史优惠券订单记录数据清理服务
     */
    @HubService(group = Cleaner.class)
    public static class HistoryCouponOrderCleaner implements Cleaner {
        @Override
        public boolean clean() {
            // Always reports success, whatever invalidate did.
            HistoryCouponOrderCache.getInstance().invalidate();
            return true;
        }

        @NonNull
        @Override
        public String getName() {
            return "HistoryCouponOrderCleaner";
        }
    }
}
