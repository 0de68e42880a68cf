/*
 * Starts activation of an order, coupon or secondary id and reports the outcome as an integer
 * promise. prepare first waits for a pending switch, or else for a network reliability check if
 * the network is not reliable, each behind a non-cancelable progress dialog. It then optionally
 * applies the VSim gates in startWithVSimCheck before starting the task. execute publishes event
 * 113 and checks the network and the request. It then opens the main screen and hands the request
 * to ActiveOrderCouponSubTask only in slave-reign view states. One shared instance serves every
 * caller.
 */
package com.huawei.hiskytone.logic.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.logic.SwitchNotifyMgr;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.ui.dialog.NetReliabilityDialogMgr;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.dialog.NoTextProgressDialog;

/**
 * 激活订单或优惠券的任务。
 *
 */
public final class ActiveOrderCouponTask extends Task<String, Integer, ActiveOrderCouponTask.ActiveCouponTaskReq> {
    private static final String TAG = "ActiveOrderCouponTask";

    /**
     * Eagerly created singleton; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static final ActiveOrderCouponTask instance = new ActiveOrderCouponTask();

    /**
     *  构造优惠券请求请求参数
     */
    public static class ActiveCouponTaskReq {
        /**
         * Any of the three ids may be null; execute rejects the request only when all three are
         * empty.
         */
        private final String orderId;
        private final String couponId;
        private final String secondaryId;
        private ActiveCouponTaskReq() {
            this(null, null, null);
        }
        public ActiveCouponTaskReq(String orderId, String couponId, String secondaryId) {
            this.orderId = orderId;
            this.couponId = couponId;
            this.secondaryId = secondaryId;
        }
        public String getOrderId() {
            return orderId;
        }
        public String getCouponId() {
            return couponId;
        }
        public String getSecondaryId() {
            return secondaryId;
        }
    }

    private ActiveOrderCouponTask() {
    }

    /**
     *  获取实例
     */
    public static ActiveOrderCouponTask getInstance() {
        return instance;
    }

    /**
     * True only for SLAVE_NORMAL or SLAVE_LIMIT; startWithVSimCheck uses this to block activation
     * when activation in slave is not allowed.
     */
    private boolean isSlaveViewStatus() {
        ViewStatus status = CombinedTranslator.getInstance().getViewStatus();
        return ViewStatus.SLAVE_NORMAL == status || ViewStatus.SLAVE_LIMIT == status;
    }

    /**
     *  任务执行前的准备，等待切换或网络检查结束后再开始激活
     *  @param orderId 订单id
     *  @param couponId 优惠券id
     */
    public Promise<Integer> prepare(String orderId,  String couponId, String secondaryId, boolean shouldCheckVSim) {
        Logger.info(TAG, "run prepare.");
        // In the waiting paths this fresh promise is returned and completed later through
        // continueStart. When no wait is needed, the promise from startWithVSimCheck is returned
        // directly instead.
        Promise<Integer> promise = new Promise<>();
        // A pending switch takes priority, and after that wait continueStart skips the network
        // reliability check entirely.
        if (!SwitchNotifyMgr.getInstance().isSwitchCompleted()) {
            startAfterSwitchDialog(orderId, couponId, secondaryId, shouldCheckVSim, promise);
        } else {
            if (NetReliabilityDialogMgr.getInstance().isNetworkReliable()) {
                return startWithVSimCheck(orderId, couponId, secondaryId, shouldCheckVSim, promise);
            } else {
                startAfterNetDialog(orderId, couponId, secondaryId, shouldCheckVSim, promise);
            }
        }
        return promise;
    }

    private void startAfterNetDialog(final String orderId,
                                      final String couponId,
                                      final String secondaryId,
                                      final boolean shouldCheckVSim,
                                      final Promise<Integer> promise) {
        Logger.info(TAG, "dealStartInNetTime");
        // The dialog cannot be dismissed by the user and is handed to startCheck, so the user
        // stays blocked until the check completes.
        NoTextProgressDialog waitDialog = new NoTextProgressDialog();
        waitDialog.setCancelable(false);
        waitDialog.show(BaseActivity.getCurrentActivity());
        // The Boolean result is ignored, so activation continues whether or not the network proved
        // reliable.
        NetReliabilityDialogMgr.getInstance().startCheck(waitDialog, false, false)
                .whenComplete(new Consumer<Promise.Result<Boolean>>() {
                    @Override
                    public void onDialogResult(Promise.Result<Boolean> result) {
                        continueStart(orderId, couponId, secondaryId, shouldCheckVSim, promise);
                    }
                });
    }

    private void startAfterSwitchDialog(final String orderId,
                                         final String couponId,
                                         final String secondaryId,
                                         final boolean shouldCheckVSim,
                                         final Promise<Integer> promise) {
        Logger.info(TAG, "dealStartInSwitchTime");
        NoTextProgressDialog waitDialog = new NoTextProgressDialog();
        waitDialog.setCancelable(false);
        waitDialog.show(BaseActivity.getCurrentActivity());
        // As with the network check, the switch result is ignored and the start always continues
        // once waiting completes.
        SwitchNotifyMgr.getInstance().waitForSwitch(waitDialog)
                .whenComplete(new Consumer<Promise.Result<Boolean>>() {
                    @Override
                    public void onDialogResult(Promise.Result<Boolean> result) {
                        continueStart(orderId, couponId, secondaryId, shouldCheckVSim, promise);
                    }
                });
    }

    /**
     * The caller's promise is completed here from the inner result once the inner task finishes;
     * a missing result gives the caller code 0 with value -1.
     */
    private void continueStart(String orderId, String couponId, String secondaryId, boolean shouldCheckVSim, final Promise<Integer> promise) {
        Logger.info(TAG, "continueStart");
        Promise<Integer> taskPromise = startWithVSimCheck(orderId, couponId, secondaryId, shouldCheckVSim, promise);
        // When a VSim gate has already completed the caller's promise with 1101 or 1102, returning
        // here keeps it from being completed a second time.
        if (taskPromise == promise) {
            return;
        }
        taskPromise.whenComplete(new Consumer<Promise.Result<Integer>>() {
            @Override
            public void onDialogResult(Promise.Result<Integer> result) {
                if (result == null) {
                    promise.complete(0, -1);
                } else {
                    promise.complete(result.getCode(), result.getValue());
                }
            }
        });
    }

    private Promise<Integer> startWithVSimCheck(String orderId, String couponId,
                                                 String secondaryId, boolean shouldCheckVSim, Promise<Integer> promise) {
        // Without the VSim check both gates are skipped and the task starts straight away.
        if (!shouldCheckVSim) {
            return startTask(new ActiveCouponTaskReq(orderId, couponId, secondaryId));
        }
        VSim.getInstance();
        boolean useExpCouponServ = VSim.getManager().isExperienceCouponUsing();
        Logger.info(TAG, "Experience Coupon is using " + useExpCouponServ);
        VSim.getInstance();
        boolean isTryoutOrder = VSim.getManager().isTryoutOrderUsing();
        Logger.info(TAG, "tryoutOder  is using " + isTryoutOrder);
        // Either flag being set completes the caller's promise with code 0 and value 1102, and the
        // task is never started.
        if (useExpCouponServ || isTryoutOrder) {
            promise.complete(0, 1102);
            return promise;
        }
        // Blocking needs both conditions, for example activation disallowed in slave and a
        // SLAVE_LIMIT view status, which gives value 1101.
        if (!SkytoneSpManager.isAllowActiveInSlave() && isSlaveViewStatus()) {
            promise.complete(0, 1101);
            return promise;
        }
        return startTask(new ActiveCouponTaskReq(orderId,  couponId, secondaryId));
    }

    @Override
    protected Promise<Integer> startTask(ActiveCouponTaskReq req) {
        return super.startTask(req);
    }

    /**
     * 激活优惠券
     * @param req 构造请求参数
     *  @return 返回激活优惠券结果
     */
    @Override
    protected Promise<Integer> execute(ActiveCouponTaskReq req) {
        // The event is dispatched before any validation, so it fires even when the network is down
        // or the request is invalid. The secondary id is not put in the bundle.
        Bundle paramsBundle = null;
        if (req != null) {
            paramsBundle = new Bundle();
            paramsBundle.putString("couponId", req.getCouponId());
            paramsBundle.putString("orderId", req.getOrderId());
        }
        Dispatcher.getInstance().notifyEvent(113, paramsBundle);

        ViewStatus currentStatus = CombinedTranslator.getInstance().getViewStatus();
        Logger.info(TAG, "run start current status " + currentStatus);
        // Network is checked before the null request, so a null request with no network resolves
        // 90006 rather than 90036.
        if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext())) {
            Logger.info(TAG, "unavailable network");
            return Promise.resolve(90006);
        }

        if (req == null) {
            Logger.info(TAG, "ActiveCouponTaskReq is null, start useCoupon failed");
            return Promise.resolve(90036);
        }

        String orderId = req.getOrderId();
        String couponId = req.getCouponId();
        String secondaryId = req.getSecondaryId();
        // For example, orderId null, couponId "" and secondaryId "x" passes, because a single
        // non-empty id is enough.
        if (StringUtils.isEmpty(orderId) && StringUtils.isEmpty(couponId) && StringUtils.isEmpty(secondaryId)) {
            Logger.error(TAG, "ActiveOrderCouponTask run failed orderId and couponId is null");
            return Promise.resolve(90036);
        }

        // The main screen is opened before the view status is checked, so it also opens when
        // activation then fails with -1.
        startMainActivity(BaseActivity.getCurrentActivity());
        // The status is the one read at the start of execute, not re-read after the main screen is
        // launched.
        if (ViewStatusUtils.isSlaveReign(currentStatus)) {
            Logger.info(TAG, "SlaveReign active record ");
            return startSubTask(req);
        } else {
            ToastUtils.show(R.string.active_order_or_coupon_error);
            Logger.info(TAG, "prepareTask failed, current state :" + currentStatus);
            return Promise.resolve(-1);
        }
    }

    private static Promise<Integer> startSubTask(ActiveCouponTaskReq req) {
        Logger.buildHeader(TAG, "activeOrderCoupon begin.");
        // The sub task's promise becomes this task's result unchanged.
        return ActiveOrderCouponSubTask.getInstance().runWithStatusGuard(req);
    }

    private void startMainActivity(Activity activity) {
        // An invalid activity only skips navigation; execute still goes on to the status check.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.warn(TAG, "startActivityToMain activity is null.");
            return;
        }

        Intent intent = new Intent(activity, UIMainActivity.class);
        // The extra "skip_index" with value 0 travels on the intent given to
        // BaseActivity.startActivity.
        intent.putExtra("skip_index", 0);
        BaseActivity.startActivity(activity, UIMainActivity.class, intent);
    }
}
