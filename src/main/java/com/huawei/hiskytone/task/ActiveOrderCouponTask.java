/*
 * Activates an order or coupon through a singleton task runner, gated by optional dialogs and
 * status checks. activeOrderCouponWithPrompts creates the caller's AsyncTasks and may first show a
 * waiting dialog with a switch notice or a network reliability notice. startOrderOrCoupon then
 * either completes that task early with a prompt code or starts the runner with a CouponRequest.
 * createTask checks the network, the request and the view status, brings the main screen forward,
 * and hands the request to ActiveOrderCouponSubTask. In the dialog paths, continueStart copies a
 * started run's result back into the caller's task.
 */
package com.huawei.hiskytone.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.task.ActiveOrderCouponSubTask;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.dialog.NetReliabilityDialogMgr;
import com.huawei.hiskytone.logic.SwitchNotifyManager;
import com.huawei.hiskytone.travels.trrafficorder.MccCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.dialog.WaitingDialog;

public final class ActiveOrderCouponTask extends TaskRunner<Integer, ActiveOrderCouponSubTask.CouponRequest> {

    public static final int CODE_SUCCESS = 10_000;

    public static final int CODE_PENDING = 110;

    private static final String TAG = "ActiveOrderCouponTask";

    private static final ActiveOrderCouponTask INSTANCE = new ActiveOrderCouponTask();

    private ActiveOrderCouponTask() {}

    /**
     * Hands the checked request to the sub-task's runner, whose result becomes this task's result.
     */
    private static AsyncTasks<Integer> executeActiveCoupon(
        ActiveOrderCouponSubTask.CouponRequest request) {
        Logger2.debug(TAG, "activeOrderCoupon begin.");
        return ActiveOrderCouponSubTask.getInstance().start4(request);
    }

    /**
     * Called after a dialog finishes. When startOrderOrCoupon returned the caller's own task, that
     * task is already completed with a prompt code and nothing more is done. Otherwise the started
     * run's code and value are copied into it, and a null TaskResult becomes code 0 with value -1.
     */
    private void continueStart(String str, String str2, String str3, boolean withPrompts, AsyncTasks<Integer> asyncTasks) {
        Logger2.info(TAG, "continueStart");
        AsyncTasks<Integer> startOrderOrCoupon = startOrderOrCoupon(str, str2, str3, withPrompts, asyncTasks);
        if (startOrderOrCoupon == asyncTasks) {
            return;
        }
        startOrderOrCoupon.addCallback(new ValueConsumer<AsyncTasks.TaskResult<Integer>>() {
            @Override
            public void accept(AsyncTasks.TaskResult<Integer> taskResult) {
                if (taskResult == null) {
                    asyncTasks.complete(0, -1);
                } else {
                    asyncTasks.complete(taskResult.getCode(), taskResult.getResult());
                }
            }
        });
    }

    /**
     * Shows a non-cancelable waiting dialog and hands it, with the two prompt strings, to the
     * network reliability manager. It continues once that request completes, whatever its Boolean
     * result.
     */
    private void dealStartInNetTime(String str, String str2, String str3, boolean withPrompts, AsyncTasks<Integer> asyncTasks, String str4, String str5) {
        Logger2.info(TAG, "dealStartInNetTime");
        WaitingDialog waitingDialog = new WaitingDialog();
        waitingDialog.setCancelable(false);
        waitingDialog.show2(ActivityStack.getBaseActivity());
        NetReliabilityDialogMgr.getInstance().requestShow(waitingDialog, false, false, str4, str5).addCallback(new ValueConsumer<AsyncTasks.TaskResult<Boolean>>() {
            @Override
            public void accept(AsyncTasks.TaskResult<Boolean> taskResult) {
                continueStart(str, str2, str3, withPrompts, asyncTasks);
            }
        });
    }

    /**
     * Same flow as dealStartInNetTime, except the dialog goes through SwitchNotifyManager.
     */
    private void dealStartInSwitchTime(String str, String str2, String str3, boolean withPrompts, AsyncTasks<Integer> asyncTasks, String str4, String str5) {
        Logger2.info(TAG, "dealStartInSwitchTime");
        WaitingDialog waitingDialog = new WaitingDialog();
        waitingDialog.setCancelable(false);
        waitingDialog.show2(ActivityStack.getBaseActivity());
        SwitchNotifyManager.getInstance().requestDialog(waitingDialog, str4, str5).addCallback(new ValueConsumer<AsyncTasks.TaskResult<Boolean>>() {
            @Override
            public void accept(AsyncTasks.TaskResult<Boolean> taskResult) {
                continueStart(str, str2, str3, withPrompts, asyncTasks);
            }
        });
    }

    public static ActiveOrderCouponTask getInstance() {
        return INSTANCE;
    }

    /**
     * True only for SLAVE_NORMAL and SLAVE_LIMIT; any other status skips the confirmation step.
     */
    private boolean isSlaveStatusNormal() {
        ViewStatus status = VSimController.getInstance().getViewStatus();
        return ViewStatus.SLAVE_NORMAL == status || ViewStatus.SLAVE_LIMIT == status;
    }

    /**
     * Returns either the caller's asyncTasks, already completed with code 0 and a prompt value, or
     * a new run from start4. Example: withPrompts true, no coupon or tryout in use, confirmation
     * not remembered and status SLAVE_LIMIT gives value 1101. The same inputs with a status
     * outside the two slave states start the run.
     */
    private AsyncTasks<Integer> startOrderOrCoupon(String str, String str2, String str3, boolean withPrompts, AsyncTasks<Integer> asyncTasks) {
        // When withPrompts is false the coupon and tryout checks and the confirmation step are
        // skipped entirely.
        if (!withPrompts) {
            return start4(new ActiveOrderCouponSubTask.CouponRequest(str, str2, str3));
        }
        boolean experienceCouponUsing = VSimManager2.getVSimInitService().isExperienceCouponUsing();
        Logger2.info(TAG, "Experience Coupon is using " + experienceCouponUsing);
        boolean tryoutOrderUsing = VSimManager2.getVSimInitService().isTryoutOrderUsing();
        Logger2.info(TAG, "tryoutOder  is using " + tryoutOrderUsing);
        if (experienceCouponUsing || tryoutOrderUsing) {
            // An experience coupon or tryout order is already in use
            asyncTasks.complete(0, 1102);
            return asyncTasks;
        } else if (SkytoneSpManager.isRememberConfirmDialog() || !isSlaveStatusNormal()) {
            return start4(new ActiveOrderCouponSubTask.CouponRequest(str, str2, str3));
        } else {
            // Activating while the slave status is normal or limited needs confirmation first
            asyncTasks.complete(0, 1101);
            return asyncTasks;
        }
    }

    /**
     * Skipped when the activity is dead or already the main screen; otherwise the main screen
     * opens with the skip_index extra set to 0.
     */
    private void startActivityToMain(Activity activity) {
        if (!ActivityUtils2.isActivityAlive(activity) || (activity instanceof UIMainActivity)) {
            Logger2.warn(TAG, "startActivityToMain activity is null.");
            return;
        }
        Intent intent = new Intent(activity, UIMainActivity.class);
        intent.putExtra("skip_index", 0);
        ActivityStack.jumpToActivity(activity, UIMainActivity.class, intent);
    }

    @Override // com.huawei.skytone.framework.task.TaskRunner
    protected AsyncTasks<Integer> createTask(ActiveOrderCouponSubTask.CouponRequest couponRequest) {
        Bundle bundle;
        if (couponRequest != null) {
            bundle = new Bundle();
            bundle.putString("couponId", couponRequest.getCouponId());
            // The record id is published under the "orderId" key.
            bundle.putString("orderId", couponRequest.getRecordId());
        } else {
            bundle = null;
        }
        EventDispatcher.getInstance().notifyEvent(113, bundle);
        ViewStatus status = VSimController.getInstance().getViewStatus();
        Logger2.info(TAG, "run start current status " + status);
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "unavailable network");
            return AsyncTasks.ofResult(90_006);
        } else if (couponRequest == null) {
            Logger2.info(TAG, "ActiveCouponTaskReq is null, start useCoupon failed");
            return AsyncTasks.ofResult(90_036);
        } else {
            String recordId = couponRequest.getRecordId();
            String couponId = couponRequest.getCouponId();
            String productId = couponRequest.getProductId();
            // Any one non-empty id is enough to proceed.
            if (StringUtils3.isEmpty(recordId) && StringUtils3.isEmpty(couponId) && StringUtils3.isEmpty(productId)) {
                Logger2.error(TAG, "ActiveOrderCouponTask run failed orderId and couponId is null");
                return AsyncTasks.ofResult(90_036);
            }
            startActivityToMain(ActivityStack.getBaseActivity());
            MccCache.clearAll();
            if (ViewStatusUtils.isSlave(status)) {
                Logger2.info(TAG, "SlaveReign active record ");
                return executeActiveCoupon(couponRequest);
            }
            ToastUtils.showShortResToast(R.string.active_order_or_coupon_error);
            Logger2.info(TAG, "prepareTask failed, current state :" + status);
            return AsyncTasks.ofResult(-1);
        }
    }

    public AsyncTasks<Integer> activeOrderCoupon(String str, String str2, String str3, boolean withPrompts) {
        return activeOrderCouponWithPrompts(str, str2, str3, withPrompts, null, null);
    }

    /**
     * Outside the switch-notice interval, the switch dialog path runs. Inside it, the request
     * starts at once unless the network reliability dialog should show, in which case that dialog
     * runs first. Only the immediate path returns startOrderOrCoupon's task directly; the dialog
     * paths return the caller's task, which continueStart completes later.
     */
    public AsyncTasks<Integer> activeOrderCouponWithPrompts(String str, String str2, String str3, boolean withPrompts, String str4, String str5) {
        Logger2.info(TAG, "run prepare.");
        AsyncTasks<Integer> asyncTasks = new AsyncTasks<>();
        if (!SwitchNotifyManager.getInstance().isInIntervalTime()) {
            dealStartInSwitchTime(str, str2, str3, withPrompts, asyncTasks, str4, str5);
        } else if (!NetReliabilityDialogMgr.getInstance().shouldShow()) {
            return startOrderOrCoupon(str, str2, str3, withPrompts, asyncTasks);
        } else {
            dealStartInNetTime(str, str2, str3, withPrompts, asyncTasks, str4, str5);
        }
        return asyncTasks;
    }

    @Override // com.huawei.skytone.framework.task.TaskRunner
    protected AsyncTasks<Integer> start4(ActiveOrderCouponSubTask.CouponRequest couponRequest) {
        return super.start4(couponRequest);
    }
}
