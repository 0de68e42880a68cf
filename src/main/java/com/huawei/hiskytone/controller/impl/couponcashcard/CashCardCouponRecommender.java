/*
 * Builds a present-card recommendation for buying a product, off the caller's thread.
 * `recommendAsync` schedules `computeRecommendation` on `GlobalExecutor`, which calls
 * `buildRecommendation`. That method prices the product for the requested count and takes
 * candidate cards either from the previous selection or from the first server page. Unless the
 * price is zero or negative, it selects one card: the one remembered in the used-card cache if it
 * matches, otherwise the first after sorting. `findCachedRecord` is generic over the record type,
 * so the present-card and cash-coupon selection helpers share the same cache-matching rule.
 */
package com.huawei.hiskytone.controller.impl.couponcashcard;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.bo.cashcardcoupon.CashCouponSelectInfo;
import com.huawei.hiskytone.model.bo.cashcardcoupon.PresentCardInfo;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.PresentCardResult;
import com.huawei.hms.network.networkkit.api.PresentCardService;
import com.huawei.hms.network.networkkit.api.PresentCardUtils2;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 代收卡券业务推荐实现类
 */
class CashCardCouponRecommender {

    private static final String TAG = "CashCardCouponRecommendMgr";

    /**
     * Requests page 1 with a page size of 100. A non-zero result code returns an empty
     * `PresentCardResult` instead of null, so callers can read records and count without a null
     * check. On success it returns whatever data the result holds.
     */
    private static PresentCardResult fetchPresentCardsFromServer() {
        PresentCardResult presentCardResult = new PresentCardResult();
        int firstPage = 1;
        int pageSize = 100;
        CommonResult<PresentCardResult> presentCardResultCommonResult =
                PresentCardService.get().getCards(firstPage, pageSize);
        if (presentCardResultCommonResult.getCode() != 0) {
            return presentCardResult;
        }
        presentCardResult = presentCardResultCommonResult.getData();
        return presentCardResult;
    }

    /**
     * Returns null for an empty record list, a null cache or an empty cached id. Otherwise it
     * returns the first record whose resolved id equals the cached id, comparing null-safely.
     */
    private <T> T findCachedRecord(List<T> records, CashCardUseController.UsedCardCache cache,
                                   Function<T, String> idResolver) {
        if (CollectionUtils.isCollectionEmpty(records)) {
            Logger2.warn(TAG, "getRecordByCache() records is null.");
            return null;
        }
        if (cache == null) {
            Logger2.warn(TAG, "getRecordByCache() cache is null.");
            return null;
        }

        String couponId = cache.getId();
        String type = cache.getType();
        // The cached id is logged only at debug level; info level logs just the type.
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "getRecordByCache() type:" + type + " ,id:"
                    + couponId);
        } else {
            Logger2.info(TAG, "getRecordByCache() type:" + type);
        }

        if (StringUtils3.isEmpty(couponId)) {
            Logger2.info(TAG, "getRecordByCache() cache id is null.");
            return null;
        }

        // The type guard runs before any id comparison. The first `CashCouponRecord` seen when the
        // cache type is not "cashCoupon", or the first `PresentCardRecord` seen when it is not
        // "presentCard", ends the search with null. A cache of the other kind therefore never
        // selects anything.
        for (T record : records) {
            if (record instanceof CashCouponRecord && !"cashCoupon".equals(type)) {
                Logger2.info(TAG, "getRecordByCache()  CashCoupon no select");
                return null;
            }

            if (record instanceof PresentCardRecord && !"presentCard".equals(type)) {
                Logger2.info(TAG, "getRecordByCache()  PresentCard no select");
                return null;
            }

            if (StringUtils3.equalsNullSafe(idResolver.apply(record), couponId)) {
                return record;
            }
        }
        return null;
    }

    /**
     * Wraps `buildRecommendation` with count/result logging. Any exception it throws propagates
     * into the async task built by `recommendAsync`.
     */
    private PresentCardInfo computeRecommendation(
            int count, Product2 product,
            CashCardUseController.UsedCardCache cache,
            PresentCardInfo lastSelect) throws Exception {
        Logger2.info(TAG, "get() run... count:" + count);
        PresentCardInfo result = buildRecommendation(product, count, cache, lastSelect);
        Logger2.info(TAG, "get() run. count:" + count + " ," + result);
        return result;
    }

    /**
     * With no previous selection, cards come from the server. Otherwise the previous selection's
     * available cards and total are reused and no network call is made. An empty list there yields
     * an empty result with no records set.
     */
    private PresentCardResult getPresentCards(PresentCardInfo select) {
        List<PresentCardRecord> presentCardRecords;
        if (select == null) {
            Logger2.warn(TAG, "getPresentCard lastPresentCardSelectInfo is null");
            return fetchPresentCardsFromServer();
        }

        presentCardRecords = select.getAvailableCards();
        PresentCardResult presentCardResult = new PresentCardResult();
        if (CollectionUtils.isCollectionEmpty(presentCardRecords)) {
            Logger2.warn(TAG, "getPresentCard list is null");
            return presentCardResult;
        }
        // Copies the list into a new `ArrayList`, so adding to or removing from this result leaves
        // the previous selection's list untouched.
        presentCardResult.setRecords(new ArrayList<>(presentCardRecords));
        presentCardResult.setCount(select.getTotal());
        return presentCardResult;
    }

    /**
     * A coupon of type 2 becomes the only entry of a fresh voucher list. Any other type is set as
     * the single selected coupon.
     */
    private void setCashCouponSelect(@NonNull CashCouponSelectInfo info, CashCouponRecord coupon) {
        if (coupon.getCouponType() == 2) {
            List<CashCouponRecord> selectedVoucherCoupons = new ArrayList<>();
            selectedVoucherCoupons.add(coupon);
            info.setSelectedVoucherCoupons(selectedVoucherCoupons);
        } else {
            info.setSelectedCoupon(coupon);
        }
    }

    /**
     * Returns at once. The work runs on `GlobalExecutor` and captures product, count, cache and
     * lastSelect as passed.
     */
    AsyncTasks<PresentCardInfo> recommendAsync(
            Product2 product, int count,
            CashCardUseController.UsedCardCache cache,
            PresentCardInfo lastSelect) {
        Logger2.info(TAG, "get() start, count:" + count);
        return AsyncTasks.callAsync(
                () -> computeRecommendation(count, product, cache, lastSelect),
                GlobalExecutor.getInstance());
    }

    /**
     * Candidates and total are attached before the price check, so the caller always receives the
     * available cards. A price of 0 for the given count returns them with no selected card.
     */
    private PresentCardInfo buildRecommendation(
            Product2 rechargeableProduct, int count,
            CashCardUseController.UsedCardCache cache,
            PresentCardInfo lastSelect) {
        int productPrice = ProductInfoUtils.calProductPrice(rechargeableProduct,
                count);
        PresentCardResult presentCardResult = getPresentCards(lastSelect);
        List<PresentCardRecord> presentCardRecords = presentCardResult.getRecords();
        Logger2.info(TAG, "getImpl() PresentCardRecords FromServer size:"
                + CollectionUtils.sizeOfCollection(presentCardRecords));
        PresentCardInfo presentCardSelectInfo = new PresentCardInfo();
        presentCardSelectInfo.setAvailableCards(presentCardRecords);
        presentCardSelectInfo.setTotal(presentCardResult.getCount());
        if (productPrice <= 0) {
            Logger2.info(TAG, "getImpl() No Recommend Coupon or Card,"
                    + " too small productPrice :" + productPrice);
            return presentCardSelectInfo;
        }

        // handle present card
        selectPresentCard(presentCardSelectInfo, cache, presentCardRecords,
                PresentCardRecord::getCardId);

        return presentCardSelectInfo;
    }

    // 统一处理：sort -> findCached -> fallback -> selector
    private void selectPresentCard(PresentCardInfo presentCardSelectInfo,
                                   CashCardUseController.UsedCardCache cache,
                                   List<PresentCardRecord> presentCardRecords,
                                   Function<PresentCardRecord, String> idResolver) {
        // Sorts with `PresentCardUtils2` (second argument false). Both the cache lookup and the
        // fallback work on this sorted order.
        List<PresentCardRecord> sortedPresent = PresentCardUtils2.sortPresentCards(
                presentCardRecords, false);

        // A cache match wins and returns early, so the fallback card is not also added.
        PresentCardRecord cached = findCachedRecord(sortedPresent, cache, idResolver);
        if (cached != null) {
            if (presentCardSelectInfo != null) {
                Logger2.info(TAG, "setPresentCardSelectInfo from cache");
                presentCardSelectInfo.addSelectedCard(cached);
            }
            return;
        }

        // The head of the sorted list is the fallback; an empty list gives null and nothing is
        // selected.
        PresentCardRecord fallback = CollectionUtils.getListItemOrDefault(sortedPresent, 0, null);
        if (fallback != null && presentCardSelectInfo != null) {
            Logger2.info(TAG, "setPresentCardSelectInfo from sortList");
            presentCardSelectInfo.addSelectedCard(fallback);
        }
    }

    /**
     * Same cache-then-fallback rule as for present cards, but without sorting: the fallback is the
     * first coupon in the order given.
     */
    private void selectCashCoupon(CashCouponSelectInfo couponSelectInfo,
                                  CashCardUseController.UsedCardCache cache,
                                  List<CashCouponRecord> cashCouponRecords,
                                  Function<CashCouponRecord, String> idResolver) {
        CashCouponRecord cached = findCachedRecord(cashCouponRecords, cache, idResolver);
        if (cached != null) {
            if (couponSelectInfo != null) {
                Logger2.info(TAG, "setCashCouponSelectInfo from cache");
                setCashCouponSelect(couponSelectInfo, cached);
            }
            return;
        }

        CashCouponRecord fallback = CollectionUtils.getListItemOrDefault(
                cashCouponRecords, 0, null);
        if (fallback != null && couponSelectInfo != null) {
            Logger2.info(TAG, "setCashCouponSelectInfo from sortList");
            setCashCouponSelect(couponSelectInfo, fallback);
        }
    }
}
