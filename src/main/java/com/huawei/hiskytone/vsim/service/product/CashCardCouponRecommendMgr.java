/*
 * Computes a recommended cash coupon and present card for buying count units of a product. The
 * work runs on a GlobalExecutor pool and the caller gets a Promise of the pair. On a first
 * selection the records come from the coupon and record services; on re-selection they are rebuilt
 * from the previous pair without a query. A coupon is picked first, taking the id held in the use
 * cache when it matches and otherwise the first available coupon. A present card is picked only
 * when the price is positive and the coupon discount does not already cover it.
 */
package com.huawei.hiskytone.vsim.service.product;

import android.util.Pair;

import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hiskytone.vsim.service.basic.BasicService;
import com.huawei.hiskytone.vsim.service.product.model.CashCouponSelectInfo;
import com.huawei.hiskytone.vsim.service.product.model.PresentCardSelectInfo;
import com.huawei.hiskytone.vsim.utils.CashCouponSort;
import com.huawei.hiskytone.vsim.utils.PresentCardUtils;
import com.huawei.hiskytone.vsim.utils.ProductUtil;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.support.data.model.PresentCardRecords;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Recommends a cash coupon or present card for a product purchase.
 *
 */
class CashCardCouponRecommendMgr {
    private static final String TAG = "CashCardCouponRecommendMgr";

    /**
     * Returns at once; the recommendation is built on a background executor, and count is logged
     * both at submission and when the task runs.
     */
    Promise<Pair<CashCouponSelectInfo, PresentCardSelectInfo>> recommendCashCardCoupon(
            Product product, int count, CashCardCouponUsed.UseCache useCache,
            Pair<CashCouponSelectInfo, PresentCardSelectInfo> lastPair) {
        Logger.info(TAG, "get() start, count:" + count);
        return Promise.submit(new Callable<Pair<CashCouponSelectInfo, PresentCardSelectInfo>>() {
            @Override
            public Pair<CashCouponSelectInfo, PresentCardSelectInfo> call() throws Exception {
                Logger.info(TAG, "get() run... count:" + count);
                Pair<CashCouponSelectInfo, PresentCardSelectInfo> pair =
                        buildRecommendation(product, count, useCache, lastPair);
                Logger.info(TAG, "get() run. count:" + count + " ," + pair);
                return pair;
            }
        }, GlobalExecutor.getInstance4());
    }

    private Pair<CashCouponSelectInfo, PresentCardSelectInfo> buildRecommendation(
            Product product, int count, CashCardCouponUsed.UseCache useCache,
            Pair<CashCouponSelectInfo, PresentCardSelectInfo> lastPair) {
        // The price for count units drives the later cut-offs: a value of zero or less skips both
        // picks.
        int productPrice = ProductUtil.calcPrice(product, count);
        PresentCardRecords presentCardRecords = getPresentCardRecords(lastPair);
        // Available cards are the records as fetched or carried over; they are sorted only later,
        // when a card is picked.
        List<PresentCardRecord> presentCardRecordList = presentCardRecords.getRecords();
        Logger.info(TAG, "getImpl() PresentCardRecords FromServer size:"
                + ArrayUtils.size(presentCardRecordList));
        PresentCardSelectInfo presentCardSelectInfo = new PresentCardSelectInfo();
        presentCardSelectInfo.setAvailableCards(presentCardRecordList);
        // The total is copied from the records, so on re-selection it keeps the previous
        // selection's total.
        presentCardSelectInfo.setTotal(presentCardRecords.getCount());

        // When lastPair is given, records are rebuilt from the previous available and unavailable
        // coupons, so no server query is made on re-selection.
        List<CashCouponRecord> cashCouponRecordList = getCashCouponRecords(lastPair);
        Logger.info(TAG, "getImpl() CashCouponRecords FromServer size:"
                + ArrayUtils.size(cashCouponRecordList));
        CashCouponSelectInfo cashCouponSelectInfo = new CashCouponSelectInfo();

        // first holds the coupons usable for this product and count, and second the rest; only
        // first is eligible for selection.
        Pair<List<CashCouponRecord>, List<CashCouponRecord>> pairList =
                CashCouponSort.partitionCashCoupons(cashCouponRecordList, product, count);
        List<CashCouponRecord> availableCoupons = pairList.first;
        cashCouponSelectInfo.setAvailableCoupons(availableCoupons);
        cashCouponSelectInfo.setUnavailableCoupons(pairList.second);
        // With a non-positive price, the pair still carries the available and unavailable lists
        // but has nothing selected.
        if (productPrice <= 0) {
            Logger.info(TAG, "getImpl() No Recommend Coupon or Card, too small productPrice :"
                    + productPrice);
            return new Pair<>(cashCouponSelectInfo, presentCardSelectInfo);
        }
        setCashCouponSelectInfo(cashCouponSelectInfo, useCache, availableCoupons,
                new Function<CashCouponRecord, String>() {
                    @Override
                    public String apply(CashCouponRecord form) {
                        return form.getCouponId();
                    }
                });
        // For example, a price of 1000 with a selected coupon discount of 1000 or more returns
        // here with no card. A discount of 300 leaves a gap, so the code goes on to card
        // selection.
        int couponDiscountPrice = cashCouponSelectInfo.getDiscountFee();
        if (couponDiscountPrice >= productPrice) {
            Logger.info(TAG, "getImpl() couponDiscountPrice more than productPrice");
            return new Pair<>(cashCouponSelectInfo, presentCardSelectInfo);
        }
        setPresentCardSelectInfo(presentCardSelectInfo, useCache, presentCardRecordList,
                new Function<PresentCardRecord, String>() {
                    @Override
                    public String apply(PresentCardRecord pair) {
                        return pair.getCardId();
                    }
                });
        return new Pair<>(cashCouponSelectInfo, presentCardSelectInfo);
    }

    /**
     * On re-selection, the list merges the previous available coupons and then the unavailable
     * ones, so partitionCashCoupons splits them again for the new product and count. A null
     * previous coupon info gives an empty list.
     */
    private List<CashCouponRecord> getCashCouponRecords(
            Pair<CashCouponSelectInfo, PresentCardSelectInfo> lastPair) {
        if (lastPair == null) {
            Logger.warn(TAG, "getCashCouponRecords lastPair is null");
            return fetchCashCouponRecords();
        }
        List<CashCouponRecord> cashCouponRecordList = new ArrayList<CashCouponRecord>();
        CashCouponSelectInfo lastCouponSelectInfo = lastPair.first;
        if (lastCouponSelectInfo == null) {
            Logger.warn(TAG, "getCashCouponRecords lastCouponSelectInfo is null");
            return cashCouponRecordList;
        }
        List<CashCouponRecord> selectCouponList = lastCouponSelectInfo.getAvailableCoupons();
        if (!ArrayUtils.isEmpty(selectCouponList)) {
            cashCouponRecordList.addAll(selectCouponList);
        }
        List<CashCouponRecord> unCouponList = lastCouponSelectInfo.getUnavailableCoupons();
        if (!ArrayUtils.isEmpty(unCouponList)) {
            cashCouponRecordList.addAll(unCouponList);
        }
        return cashCouponRecordList;
    }

    /**
     * Without a previous pair, the records are queried from the server. Otherwise the previous
     * available cards are copied with the previous total. An empty PresentCardRecords is returned
     * when the previous card info is null or has no available cards.
     */
    private PresentCardRecords getPresentCardRecords(
            Pair<CashCouponSelectInfo, PresentCardSelectInfo> lastPair) {
        if (lastPair == null) {
            Logger.warn(TAG, "getPresentCard lastPair is null");
            return fetchPresentCardRecords();
        }
        PresentCardRecords presentCardRecords = new PresentCardRecords();
        PresentCardSelectInfo lastPresentCardSelectInfo = lastPair.second;
        if (lastPresentCardSelectInfo == null) {
            Logger.warn(TAG, "getPresentCard lastPresentCardSelectInfo is null");
            return presentCardRecords;
        }
        List<PresentCardRecord> list = lastPresentCardSelectInfo.getAvailableCards();
        if (ArrayUtils.isEmpty(list)) {
            Logger.warn(TAG, "getPresentCard list is null");
            return presentCardRecords;
        }
        // Wraps the list in a new ArrayList, so the new records do not share the previous
        // selection's list object.
        presentCardRecords.setRecords(new ArrayList<>(list));
        presentCardRecords.setCount(lastPresentCardSelectInfo.getTotal());
        return presentCardRecords;
    }

    private PresentCardRecords fetchPresentCardRecords() {
        // Queried with the fixed arguments 1 and 100; any nonzero code falls back to empty records
        // instead of passing on the error.
        CommonResult<PresentCardRecords> result =
                BasicService.getRecordService().queryRecords(1, 100);
        if (result.getCode() != 0) {
            return new PresentCardRecords();
        }
        return result.getData();
    }

    private List<CashCouponRecord> fetchCashCouponRecords() {
        CommonResult<List<CashCouponRecord>> result = BasicService.getCouponService().queryCoupons();
        // A nonzero code yields an empty list, so the recommendation continues with no coupons
        // rather than failing.
        if (result.getCode() != 0) {
            return new ArrayList<>();
        }
        return result.getData();
    }

    private void setPresentCardSelectInfo(PresentCardSelectInfo presentCardSelectInfo,
                                          CashCardCouponUsed.UseCache useCache,
                                          List<PresentCardRecord> recordList,
                                          Function<PresentCardRecord, String> function) {
        // Cards are sorted before the lookup, so when the cache has no match the first card in
        // sorted order is chosen.
        List<PresentCardRecord> sortList = PresentCardUtils.sortPresentCards(recordList, false);
        PresentCardRecord cacheR = getRecordByCache(sortList, useCache, function);
        if (cacheR != null) {
            if (presentCardSelectInfo != null) {
                Logger.info(TAG, "setPresentCardSelectInfo from cache");
                presentCardSelectInfo.addSelectedCard(cacheR);
            }
        } else {
            PresentCardRecord sortR = ArrayUtils.get(sortList, 0, null);
            if (sortR != null && presentCardSelectInfo != null) {
                Logger.info(TAG, "setPresentCardSelectInfo from sortList");
                presentCardSelectInfo.addSelectedCard(sortR);
            }
        }
    }

    private void setCashCouponSelectInfo(CashCouponSelectInfo cashCouponSelectInfo,
                                         CashCardCouponUsed.UseCache useCache,
                                         List<CashCouponRecord> recordList,
                                         Function<CashCouponRecord, String> function) {
        // Coupons are not sorted here; the fallback is the first element of the available list in
        // the order partitionCashCoupons returned.
        CashCouponRecord desearrCouponRecord = getRecordByCache(recordList, useCache, function);
        if (desearrCouponRecord != null) {
            if (cashCouponSelectInfo != null) {
                Logger.info(TAG, "setCashCouponSelectInfo from cache");
                cashCouponSelectInfo.setSelectedCoupon(desearrCouponRecord);
            }
        } else {
            CashCouponRecord desearrCouponRecordSort = ArrayUtils.get(recordList, 0, null);
            if (desearrCouponRecordSort != null && cashCouponSelectInfo != null) {
                Logger.info(TAG, "setCashCouponSelectInfo from sortList");
                cashCouponSelectInfo.setSelectedCoupon(desearrCouponRecordSort);
            }
        }
    }

    /**
     * Returns the record whose id, as given by function, equals the cached id. It returns null for
     * empty records, a null cache, an empty cached id, a cache type that does not fit the record
     * class, or no match; callers then fall back to the first record.
     */
    private <T> T getRecordByCache(List<T> records,
                                   CashCardCouponUsed.UseCache useCache,
                                   Function<T, String> function) {
        if (ArrayUtils.isEmpty(records)) {
            Logger.warn(TAG, "getRecordByCache() records is null.");
            return null;
        }
        if (useCache == null) {
            Logger.warn(TAG, "getRecordByCache() cache is null.");
            return null;
        }
        String cacheID = useCache.getSelectedId();
        String cacheType = useCache.getCacheType();
        // The cached id is written to the log only when debug logging is supported; otherwise only
        // the type is logged.
        if (Logger.isSupportDebug2()) {
            Logger.debug(TAG, "getRecordByCache() type:" + cacheType + " ,id:" + cacheID);
        } else {
            Logger.info(TAG, "getRecordByCache() type:" + cacheType);
        }
        if (StringUtils.isEmpty(cacheID)) {
            Logger.info(TAG, "getRecordByCache() cache id is null.");
            return null;
        }
        // The type check runs on the first record, so a mismatched cache type ends the search at
        // once. For example, a cacheType of presentCard makes a coupon lookup return null before
        // any id is compared.
        for (T t : records) {
            if (t instanceof CashCouponRecord
                    && !"cashCoupon".equals(cacheType)) {
                Logger.info(TAG, "getRecordByCache()  CashCoupon no select");
                return null;
            }
            if (t instanceof PresentCardRecord
                    && !"presentCard".equals(cacheType)) {
                Logger.info(TAG, "getRecordByCache()  PresentCard no select");
                return null;
            }
            if (StringUtils.equal(function.apply(t), cacheID)) {
                return t;
            }
        }
        return null;
    }
}
