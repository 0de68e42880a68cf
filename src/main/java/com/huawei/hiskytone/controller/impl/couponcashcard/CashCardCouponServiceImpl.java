/*
 * Implements the China-region card and coupon service and registers it through a supplier that
 * hands out one shared instance. Most methods wrap a blocking call to `PresentCardService`,
 * `SkytoneFacade` or `CashCouponRecordProvider` in `AsyncTasks.callAsync` on `GlobalExecutor`.
 * That keeps network and database work off the caller's thread, and exceptions thrown by the
 * static helpers surface through the returned task. Consuming cards and coupons goes through a
 * single `CashCardUseController` owned by the instance. That same controller supplies the
 * used-card cache that `recommendCoupons` passes to a fresh `CashCardCouponRecommender` on each
 * call.
 */
package com.huawei.hiskytone.controller.impl.couponcashcard;

import com.huawei.hiskytone.facade.message.TakeCouponRsp;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.CashCardCouponService;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.CashCouponRecordProvider;
import com.huawei.hms.network.networkkit.api.LaunchParams;
import com.huawei.hms.network.networkkit.api.OrderProductData;
import com.huawei.hms.network.networkkit.api.PresentCardResult;
import com.huawei.hms.network.networkkit.api.PresentCardService;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.hiskytone.model.bo.cashcardcoupon.PresentCardInfo;

import java.util.List;
import java.util.function.Supplier;

/**
 * 卡券接口实现类
 */
@HiSkyToneFlavor(region = Region.CHINA)
@HubService(creator = CashCardCouponServiceImpl.CashCardCouponServiceSupplier.class, group = CashCardCouponService.class)
public final class CashCardCouponServiceImpl implements CashCardCouponService {
    private static final String TAG = "CashCardCouponService";

    /**
     * The same controller backs both consume methods and provides the used-card cache read by
     * recommendations.
     */
    private final CashCardUseController cardHelper;

    public CashCardCouponServiceImpl() {
        this.cardHelper = new CashCardUseController();
    }

    /**
     * Expired cards are fetched 100 per page and available cards 20 per page; the page number is
     * passed through unchanged.
     */
    private static CommonResult<PresentCardResult> fetchCardPage(boolean queryExpired, int page) throws Exception {
        return queryExpired ? PresentCardService.get().getExpiredCards(page, 100)
                : PresentCardService.get().getAvailableCards(page, 20);
    }

    private static CommonResult<PresentCardRecord> fetchPresentCardById(String presentCardId) throws Exception {
        return PresentCardService.get().queryPresentCards(presentCardId);
    }

    /**
     * A null facade response yields a null `CommonResult` rather than a failure code, so the
     * task's value can be null. Otherwise the response code and claim result are copied over.
     */
    private static CommonResult<Integer> claimCashCouponRsp(String orderNo, String orderNoSign, String token) throws Exception {
        TakeCouponRsp result = SkytoneFacade.get().claimCouponRecord(orderNo, orderNoSign, token, true);
        if (result == null) {
            Logger2.warn(TAG, "akeCouponRsp is null, claimCashCoupon fail");
            return null;
        }
        return new CommonResult<>(result.getCode(), result.getClaimResult());
    }

    /**
     * Same null handling and result mapping as `claimCashCouponRsp`, but backed by
     * `queryPayResult` with its last argument false.
     */
    private static CommonResult<Integer> claimCouponDetail(String firstToken, String detailToken, String cipherToken, String action, String source) throws Exception {
        TakeCouponRsp result = SkytoneFacade.get().queryPayResult(firstToken, detailToken, cipherToken, action, source, false);
        if (result == null) {
            Logger2.warn(TAG, "akeCouponRsp is null, claimCashCoupon fail");
            return null;
        }
        return new CommonResult<>(result.getCode(), result.getClaimResult());
    }

    /**
     * Reduces the order detail response to its code alone, or null when there is no response.
     */
    private static Integer claimResource(String orderNo) throws Exception {
        SkytoneResponse res = SkytoneFacade.get().queryOrderDetail(orderNo);
        if (res == null) {
            Logger2.warn(TAG, "claimRes  is null, return null");
            return null;
        }
        return res.getCode();
    }

    /**
     * Backs `queryCashCoupons` with the provider's enabled coupons.
     */
    private static CommonResult<List<CashCouponRecord>> fetchCashCoupons() throws Exception {
        return CashCouponRecordProvider.getInstance().queryEnabledCoupons();
    }

    /**
     * Despite the helper name, this returns the provider's disabled coupons and backs
     * `queryCashCouponRecords`.
     */
    private static CommonResult<List<CashCouponRecord>> fetchCashCouponsByStatus() throws Exception {
        return CashCouponRecordProvider.getInstance().queryDisabledCoupons();
    }

    @Override
    public AsyncTasks<?> releaseCashCoupon(CashCouponRecord couponRecord) {
        return null;
    }

    @Override
    public AsyncTasks<List<CashCouponRecord>> listCashCoupons() {
        return null;
    }

    /**
     * The lookup by id runs on `GlobalExecutor`; `PresentCardService` errors surface through the
     * task.
     */
    @Override
    public AsyncTasks<CommonResult<PresentCardRecord>> queryPresentCardRecord(String presentCardId) {
        return AsyncTasks.callAsync(() -> fetchPresentCardById(presentCardId),
                GlobalExecutor.getInstance());
    }

    /**
     * A new `PresentCardQueryTask` is built per call and holds only the pid.
     */
    @Override
    public AsyncTasks<CommonResult<List<PresentCard>>> queryPresentCards(String pid) {
        return AsyncTasks.callAsync(new PresentCardQueryTask(pid), GlobalExecutor.getInstance());
    }

    /**
     * A new `OrderPresentCardTask` per call; a null orderData makes the task's value null.
     */
    @Override
    public AsyncTasks<CommonResult<PayOrder>> orderPresentCard(OrderProductData orderData) {
        return AsyncTasks.callAsync(new OrderPresentCardTask(orderData), GlobalExecutor.getInstance());
    }

    /**
     * Delegates directly; the controller builds and returns its own task.
     */
    @Override
    public AsyncTasks<LaunchParams> consumePresentCard(PresentCardRecord presentCardRecord) {
        return cardHelper.usePresentCard(presentCardRecord);
    }

    /**
     * Arguments are captured by the lambda and evaluated on the executor thread.
     */
    @Override
    public AsyncTasks<CommonResult<PresentCardResult>> queryCardPage(boolean queryExpired, int page) {
        return AsyncTasks.callAsync(() -> fetchCardPage(queryExpired, page), GlobalExecutor.getInstance());
    }

    @Override
    public AsyncTasks<CommonResult<List<CashCouponRecord>>> queryCashCoupons() {
        return AsyncTasks.callAsync(() -> fetchCashCoupons(), GlobalExecutor.getInstance());
    }

    /**
     * 消耗代金券代收卡
     */
    @Override
    public AsyncTasks<LaunchParams> consumeCashCoupon(CashCouponRecord record) {
        return cardHelper.useCashCoupon(record);
    }

    /**
     * A new recommender per call is cheap because it holds no instance state; the shared part is
     * the controller's used-card cache.
     */
    @Override
    public AsyncTasks<PresentCardInfo> recommendCoupons(
            Product2 product,
            int count,
            PresentCardInfo lastSelect) {
        CashCardCouponRecommender recommender = new CashCardCouponRecommender();
        return recommender.recommendAsync(product, count, cardHelper.getUsedCardCache(), lastSelect);
    }

    @Override
    public AsyncTasks<CommonResult<Integer>> claimCouponWithDetail(String firstToken, String detailToken,
                                                                   String cipherToken, String action, String source) {
        // Runs `claimCouponDetail` on the executor; a missing facade response makes the task's
        // value null.
        return AsyncTasks.callAsync(() -> claimCouponDetail(firstToken, detailToken, cipherToken, action, source),
                GlobalExecutor.getInstance());
    }

    @Override
    public AsyncTasks<Integer> queryClaimResource(String orderNo) {
        // The task's value is the order detail response code, or null.
        return AsyncTasks.callAsync(() -> claimResource(orderNo), GlobalExecutor.getInstance());
    }

    @Override
    public AsyncTasks<CommonResult<List<CashCouponRecord>>> queryCashCouponRecords() {
        return AsyncTasks.callAsync(() -> fetchCashCouponsByStatus(), GlobalExecutor.getInstance());
    }

    @Override
    public AsyncTasks<CommonResult<Integer>> claimCashCoupon(String orderNo, String orderNoSign, String token) {
        // Runs `claimCashCouponRsp` on the executor with the three order arguments unchanged.
        return AsyncTasks.callAsync(() -> claimCashCouponRsp(orderNo, orderNoSign, token), GlobalExecutor.getInstance());
    }

    public static class CashCardCouponServiceSupplier implements Supplier<CashCardCouponService> {
        private static final CashCardCouponService instance = new CashCardCouponServiceImpl();

        @Override
        public CashCardCouponService get() {
            return instance;
        }
    }
}
