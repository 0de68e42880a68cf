/*
 * Implements the card and coupon service by running each query or action as a task on a
 * GlobalExecutor pool and returning a Promise. Coupon and card usage go to one CashCardCouponUsed
 * instance, whose use cache is also passed to coupon selection. Queries delegate to the coupon and
 * record services or to the VSim server interface. The present-card list and order submission
 * reuse the CallGetPresentCard and CallableOrderPresentCard tasks.
 */
package com.huawei.hiskytone.vsim.service.product;

import android.util.Pair;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.TakeCouponRsp;
import com.huawei.android.vsim.interfaces.message.VSimResponse;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.hiskytone.vsim.service.basic.BasicService;
import com.huawei.hiskytone.vsim.service.product.interfaces.CashCardCouponService;
import com.huawei.hiskytone.vsim.service.product.model.CashCardCouponUsedResult;
import com.huawei.hiskytone.vsim.service.product.model.CashCouponSelectInfo;
import com.huawei.hiskytone.vsim.service.product.model.PresentCardSelectInfo;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.support.data.model.OrderPresentCardData;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.support.data.model.PresentCardRecords;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 卡券接口 Service 实现
 *
 */
public final class CashCardCouponServiceImpl implements CashCardCouponService {

    /**
     * A single instance per service object; it handles usage and supplies the use cache that
     * selectCoupons hands to the recommender.
     */
    private final CashCardCouponUsed used = new CashCardCouponUsed();

    @Override
    public Promise<CashCardCouponUsedResult> useCashCoupon(CashCouponRecord cashCoupon) {
        return used.useCashCoupon(cashCoupon);
    }

    @Override
    public Promise<CashCardCouponUsedResult> usePresentCard(PresentCardRecord presentCard) {
        return used.usePresentCard(presentCard);
    }

    @Override
    public Promise<Pair<CashCouponSelectInfo, PresentCardSelectInfo>> selectCoupons(
            final Product product, final int count,
            final Pair<CashCouponSelectInfo, PresentCardSelectInfo> lastPair) {
        // A new recommender is made for each call and keeps no fields, so only the use cache and
        // lastPair carry context between selections.
        return new CashCardCouponRecommendMgr().recommendCashCardCoupon(product,
                count, used.getUseCache(), lastPair);
    }

    @Override
    public Promise<CommonResult<List<CashCouponRecord>>> queryCashCoupons() {
        return Promise.submit(new Callable<CommonResult<List<CashCouponRecord>>>() {
            @Override
            public CommonResult<List<CashCouponRecord>> call() throws Exception {
                return getCashCouponRecordsPage();
            }

            private CommonResult<List<CashCouponRecord>> getCashCouponRecordsPage() {
                return BasicService.getCouponService().queryCoupons();
            }
        }, GlobalExecutor.getInstance4());
    }

    @Override
    public Promise<CommonResult<List<CashCouponRecord>>> queryAllCashCoupons() {
        return Promise.submit(new Callable<CommonResult<List<CashCouponRecord>>>() {
            @Override
            public CommonResult<List<CashCouponRecord>> call() throws Exception {
                return getAllCashCouponRecords();
            }

            private CommonResult<List<CashCouponRecord>> getAllCashCouponRecords() {
                return BasicService.getCouponService().queryAllCoupons();
            }
        }, GlobalExecutor.getInstance4());
    }

    @Override
    public Promise<CommonResult<PresentCardRecords>> queryPresentCards(
            final boolean valid,
            final int page) {
        return Promise.submit(new Callable<CommonResult<PresentCardRecords>>() {
            @Override
            public CommonResult<PresentCardRecords> call() throws Exception {
                return queryPage();
            }

            private CommonResult<PresentCardRecords> queryPage() {
                // Valid and invalid records are queried through separate methods with the caller's
                // page and a fixed second argument of 20.
                if (valid) {
                    return BasicService.getRecordService().queryValidRecords(page, 20);
                }
                return BasicService.getRecordService().queryInvalidRecords(page, 20);
            }
        }, GlobalExecutor.getInstance4());
    }

    @Override
    public Promise<Integer> queryCardCount(final String type) {
        return Promise.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return queryCount();
            }

            private Integer queryCount() {
                // The response code itself is returned as the count value; when there is no
                // response the callable returns null.
                VSimResponse claimRes = VSim.getInstance().getServerInterface().queryVSimRecord(type);
                if (claimRes == null) {
                    Logger.warn("CashCardCouponService", "claimRes  is null, return null");
                    return null;
                }
                return claimRes.getCode();
            }
        }, GlobalExecutor.getInstance4());
    }

    @Override
    public Promise<CommonResult<Integer>> checkCardStatus(
            final String cardId, final String cardType, final String status) {
        return Promise.submit(new Callable<CommonResult<Integer>>() {
            @Override
            public CommonResult<Integer> call() throws Exception {
                return checkStatus();
            }

            private CommonResult<Integer> checkStatus() {
                // Sends the card id, type and status in one call; the result pairs the server code
                // with its result value, or is null when no response arrives.
                TakeCouponRsp takeCouponRsp = VSim.getInstance().getServerInterface()
                        .takeCoupon(cardId, cardType, status);

                if (takeCouponRsp == null) {
                    Logger.warn("CashCardCouponService", "akeCouponRsp is null, claimCashCoupon fail");
                    return null;
                }
                return new CommonResult<>(takeCouponRsp.getCode(), takeCouponRsp.getResult());
            }
        }, GlobalExecutor.getInstance4());
    }

    @Override
    public Promise<CommonResult<List<PresentCard>>> queryPresentCardList(String pid) {
        // Either task may complete with null: this one when the pid is empty, and the order task
        // below when the data is null.
        return Promise.submit(new CallGetPresentCard(pid), GlobalExecutor.getInstance4());
    }

    @Override
    public Promise<CommonResult<OrderInfo>> submitOrder(OrderPresentCardData data) {
        return Promise.submit(new CallableOrderPresentCard(data), GlobalExecutor.getInstance4());
    }

    @Override
    public Promise<CommonResult<PresentCardRecord>> queryPresentCard(final String presentCardId) {
        return Promise.submit(new Callable<CommonResult<PresentCardRecord>>() {
            @Override
            public CommonResult<PresentCardRecord> call() throws Exception {
                return getPresentCardRecord();
            }

            private CommonResult<PresentCardRecord> getPresentCardRecord() {
                // Looks up a single present-card record by id through the record service, on the
                // same executor as the other queries.
                return BasicService.getRecordService().queryPresentCardRecord(presentCardId);
            }
        }, GlobalExecutor.getInstance4());
    }
}
