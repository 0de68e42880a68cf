/*
 * Activates an order through a coupon as a singleton TaskRunner. start4 sets the view to the
 * checkpay loading status, watches VSimController view-status changes, and starts the task.
 * createTask validates the request and forwards its record, coupon and product ids to the init
 * service's syncStrategyV2, whose code and result become the task's. The task is cancelled if the
 * switch status turns INVISABLE or OFF_DISABLE, and the view-status listener is removed on that
 * cancel or when the task ends.
 */
package com.huawei.hiskytone.controller.task;

import android.text.TextUtils;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.SwitchStatus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;

/**
 * 激活用户有优惠券订单
 *
 */
public final class ActiveOrderCouponSubTask extends TaskRunner<Integer,
    ActiveOrderCouponSubTask.CouponRequest> {
    private static final String TAG = "ActiveOrderCouponSubTask";
    private static final ActiveOrderCouponSubTask INSTANCE = new ActiveOrderCouponSubTask();

    private ActiveOrderCouponSubTask() {
    }

    /**
     * 获取当前单例对象
     *
     * @return 任务对象
     */
    public static ActiveOrderCouponSubTask getInstance() {
        return INSTANCE;
    }

    /**
     * Binds the listener into the result consumer so the same listener added in start4 is removed
     * when the task finishes.
     */
    private static ValueConsumer<AsyncTasks.TaskResult<Integer>> createResultConsumer(ViewStatusTranslator.ViewStatusListener listener) {
        return res ->  onResultReceived(listener, res);
    }

    private static void onResultReceived(ViewStatusTranslator.ViewStatusListener listener, AsyncTasks.TaskResult<Integer> res) {
        Logger2.info(TAG, "getResultConsumerTask rec.");
        VSimController.getInstance().removeListener(listener);
    }

    @Override
    protected AsyncTasks<Integer> createTask(final CouponRequest req) {
        Logger2.info(TAG, "run start");
        // A null request and a request whose three ids are all null or empty both fail with 90036.
        // One non-empty id is enough to proceed.
        if (req == null) {
            Logger2.error(TAG, "run req is null");
            return AsyncTasks.failed(90036);
        }
        String recordId = req.getRecordId();
        String couponId = req.getCouponId();
        String productId = req.getProductId();
        if (TextUtils.isEmpty(recordId) && TextUtils.isEmpty(couponId) && TextUtils.isEmpty(productId)) {
            Logger2.info(TAG, "run start fail, CouponId is null.");
            return AsyncTasks.failed(90036);
        }
        // Only whether each id is empty is logged, not the ids themselves.
        Logger2.info(TAG, "run syncStrategyV2 recordId isEmpty " + StringUtils3.isEmpty(recordId)
                + " couponId isEmpty " + StringUtils3.isEmpty(couponId) + " productId isEmpty "
                + StringUtils3.isEmpty(productId));
        // The service answers with a Promise; its result is passed on to this task's AsyncTasks.
        AsyncTasks<Integer> task = new AsyncTasks<>();
        VSimManager2.getVSimInitService().syncStrategyV2(recordId,
                couponId, productId, false).thenAccept(result -> task.complete(result.getCode(), result.getResult()));
        return task;
    }

    /**
     * start for active
     *
     * @param req 请求内容
     * @return AsyncTasks<Integer>
     */
    @Override
    public AsyncTasks<Integer> start4(final CouponRequest req) {
        // Listens for the lifetime of one task. Both cancelling branches remove it, so it does not
        // outlive the cancel.
        ViewStatusTranslator.ViewStatusListener listener = new ViewStatusTranslator.ViewStatusListener() {
            @Override
            public void onViewStatusChanged(ViewStatus newStatus) {
                Logger2.info(TAG, "onStatusChanged() | ViewStatus:" + newStatus);
                if (newStatus.getSwitchStatus() == SwitchStatus.INVISABLE) {
                    ActiveOrderCouponSubTask.this.cancel();
                    VSimController.getInstance().removeListener(this);
                    Logger2.info(TAG, "onStatusChanged() | ViewStatus inActive and cancel task");
                } else if (newStatus.getSwitchStatus() == SwitchStatus.OFF_DISABLE) {
                    Logger2.info(TAG, "onStatusChanged() | ViewStatus:" + newStatus
                            + " and cancel task");
                    ActiveOrderCouponSubTask.this.cancel();
                    VSimController.getInstance().removeListener(this);
                } else {
                    Logger2.info(TAG, "onStatusChanged() | ViewStatus:" + newStatus
                            + ", do nothing");
                }

            }
        };
        // The listener is added before the loading status is set and before the task starts, so
        // status changes from this point on can cancel it.
        VSimController.getInstance().addListener(listener);
        VSimController.getInstance().setViewStatus(ViewStatus.CHECKPAY_LOADING_NORMAL);
        AsyncTasks<Integer> future = super.start4(req);
        // Removal on completion covers runs where the switch status never reaches a cancelling
        // value.
        future.addResultConsumer(createResultConsumer(listener));
        return future;
    }

    /**
     * 请求结构体
     */
    public static class CouponRequest {
        /**
         * Ids fixed at construction. Any of them may be null or empty as long as at least one is
         * not.
         */
        private final String recordId;
        private final String couponId;
        private final String productId;

        public CouponRequest(String recordId, String couponId, String productId) {
            this.recordId = recordId;
            this.couponId = couponId;
            this.productId = productId;
        }

        public String getProductId() {
            return productId;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getRecordId() {
            return recordId;
        }
    }
}
