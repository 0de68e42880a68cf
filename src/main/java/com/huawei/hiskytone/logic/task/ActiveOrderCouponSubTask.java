/*
 * Runs a strategy sync for an order, coupon or product as a singleton task, guarded by the
 * combined view status. startTask is overridden. Before the framework start, it registers a status
 * listener and pushes the CHECKPAY_LOADING_NORMAL view status. Once the task's promise delivers a
 * result, the listener is removed. While it is registered, the listener cancels the task when the
 * switch status becomes INVISABLE or OFF_DISABLE. execute validates the request and hands the
 * three ids to syncStrategyV2.
 */
package com.huawei.hiskytone.logic.task;

import android.text.TextUtils;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.SwitchStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * active vsim and buy coupon task
 */
public final class ActiveOrderCouponSubTask extends Task<ActiveOrderCouponTask.ActiveCouponTaskReq, Integer> {

    private static final String TAG = "ActiveOrderCouponSubTask";

    private static final ActiveOrderCouponSubTask INSTANCE = new ActiveOrderCouponSubTask();

    @Override
    public Promise<Integer> startTask(ActiveOrderCouponTask.ActiveCouponTaskReq req) {
        return runWithStatusGuard(req);
    }

    @Override
    public Promise<Integer> execute(ActiveOrderCouponTask.ActiveCouponTaskReq req) {
        return runSyncStrategy(req);
    }

    private ActiveOrderCouponSubTask() {}

    /**
     * get ActiveOrderCouponSubTask instance
     *
     * @return ActiveOrderCouponSubTask
     */
    public static ActiveOrderCouponSubTask getInstance() {
        return INSTANCE;
    }

    /**
     * runtask with view status guard
     *
     * @param req ActiveCouponTaskReq
     * @return Promise<Integer>
     */
    protected Promise<Integer> runWithStatusGuard(ActiveOrderCouponTask.ActiveCouponTaskReq req) {
        final ViewStatusTranslator.ViewStatusChangedListener viewListener
                = new ViewStatusTranslator.ViewStatusChangedListener() {
            @Override
            public void onStatusChanged(ViewStatus viewStatus) {
                Logger.i(TAG, "onStatusChanged() | ViewStatus:" + viewStatus);
                // Both cancelling branches also unregister this listener, so it cancels at most
                // once.
                if (viewStatus.getSwitchStatus() == SwitchStatus.INVISABLE) {
                    ActiveOrderCouponSubTask.this.cancel();
                    CombinedTranslator.getInstance().removeListener(this);
                    Logger.i(TAG, "onStatusChanged() | ViewStatus inActive"
                            + " and cancel task");
                } else if (viewStatus.getSwitchStatus() == SwitchStatus.OFF_DISABLE) {
                    Logger.i(TAG, "onStatusChanged() | ViewStatus:" + viewStatus + " and cancel task");
                    ActiveOrderCouponSubTask.this.cancel();
                    CombinedTranslator.getInstance().removeListener(this);
                } else {
                    Logger.i(TAG, "onStatusChanged() | ViewStatus:"
                            + viewStatus + ", do nothing");
                }
            }
        };

        // The listener is added before the loading status is pushed and before the task starts, so
        // a status change during the run reaches it.
        CombinedTranslator.getInstance().addListener(viewListener);
        CombinedTranslator.getInstance().notifyTaskViewStatus(ViewStatus.CHECKPAY_LOADING_NORMAL);
        Promise<Integer> promise = super.startTask(req);
        promise.thenAccept(createResultConsumer(viewListener));
        return promise;
    }

    /**
     * runSyncStrategy
     *
     * @param req ActiveCouponTaskReq
     * @return Promise<Integer>
     */
    protected Promise<Integer> runSyncStrategy(ActiveOrderCouponTask.ActiveCouponTaskReq req) {
        Logger.i(TAG, "run start");
        if (req == null) {
            Logger.e(TAG, "run req is null");
            // A null request gets the same code 90036 as a request with no ids.
            return Promise.of(90036);
        }

        String orderId = req.getOrderId();
        String couponId = req.getCouponId();
        String productId = req.getSecondaryId();
        // The request is rejected only when all three ids are empty; for example, a coupon id
        // alone is enough, and the empty order and product ids are still passed on.
        if (TextUtils.isEmpty(orderId) && TextUtils.isEmpty(couponId) && TextUtils.isEmpty(productId)) {
            Logger.i(TAG, "run start fail, CouponId is null.");
            return Promise.of(90036);
        }

        // Logs only whether each id is empty, not the ids themselves.
        Logger.i(TAG, "run syncStrategyV2 recordId isEmpty " + StringUtils.isEmpty(orderId) + " couponId"
                + " isEmpty " + StringUtils.isEmpty(couponId) + " productId isEmpty " + StringUtils.isEmpty(
                productId));

        VSim.init();
        // The sync's own promise is returned as the task result, with false as the last argument.
        return VSim.getApi().syncStrategyV2(orderId, couponId, productId, false);
    }

    private static Consumer<Promise.Result<Integer>> createResultConsumer(final ViewStatusTranslator.ViewStatusChangedListener viewListener) {
        return new Consumer<Promise.Result<Integer>>() {
            @Override
            public void accept(Promise.Result<Integer> value) {
                onResultReceived(value);
            }

            public void onResultReceived(Promise.Result<Integer> result) {
                Logger.i(TAG, "getResultConsumerTask rec.");
                // Ends the status guard once a result arrives, whatever its code.
                CombinedTranslator.getInstance().removeListener(viewListener);
            }
        };
    }
}
