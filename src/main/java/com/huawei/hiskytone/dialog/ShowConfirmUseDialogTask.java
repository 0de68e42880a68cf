/*
 * Runnable that shows the confirm-use dialog for an activation and, on confirmation, retries the
 * activation. postConfirmUseDialog posts it to the main looper with the order, product, phone, pay
 * type and coupon values. run builds the dialog, and UseConfirmPositiveAction reads those values
 * back through the task reference. The result goes to the same consumer that
 * ActiveOrderCouponHelper builds, so a further 1101 or 1102 reply opens a dialog again.
 */
package com.huawei.hiskytone.dialog;

import com.huawei.hiskytone.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;

class ShowConfirmUseDialogTask implements Runnable {
    private static final String LOG_TAG = "ActiveOrderCouponHelper";

    /**
     * The fields are package-private so that the static nested action can read them through its
     * task reference.
     */
    final BaseActivity activity;
    final String orderNo;
    final String productId;
    final String phone;
    final String payType;
    final String couponId;

    ShowConfirmUseDialogTask(BaseActivity activity,
            String orderNo, String productId, String phone, String payType, String couponId) {
        this.activity = activity;
        this.orderNo = orderNo;
        this.productId = productId;
        this.phone = phone;
        this.payType = payType;
        this.couponId = couponId;
    }

    @Override
    public void run() {
        Logger2.debug(LOG_TAG, "showConfirmUseDialog run.");

        // The liveness check applies to the captured activity, but the dialog is shown on whatever
        // ActivityStack returns at this moment.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(LOG_TAG, "activity is inVaild");
            return;
        }
        SimpleDialog2 dialog = new SimpleDialog2();

        dialog.setMessage(ResourceUtils.getString(R.string.experience_change_dialog_content))
                .setPositiveText(ResourceUtils.getString(R.string.alert_change_dialog_ok))
                .setNegativeText(ResourceUtils.getString(R.string.alert_change_dialog_cancel))
                .setCanceledOnTouchOutside(false);
        // Only the positive button gets an action here.
        dialog.setPositiveAction(new UseConfirmPositiveAction(this));
        dialog.show2(ActivityStack.getBaseActivity());
    }

    static class UseConfirmPositiveAction extends BaseDialog2.ClickAction2 {
        private final ShowConfirmUseDialogTask task;

        UseConfirmPositiveAction(ShowConfirmUseDialogTask task) {
            this.task = task;
        }

        @Override
        public boolean shouldDismiss() {
            ActiveOrderCouponTask activeOrderCouponTask = ActiveOrderCouponTask.getInstance();
            // The retry passes false as the fourth argument, as the confirm dialog does, and its
            // reply goes through createResultConsumerWithParams with the stored values.
            AsyncTasks<Integer> resultFuture = activeOrderCouponTask
                    .activeOrderCouponWithPrompts(
                            task.orderNo,
                            task.productId,
                            task.phone,
                            false,
                            task.payType,
                            task.couponId);
            resultFuture.subscribe(ActiveOrderCouponHelper.createResultConsumerWithParams(task.orderNo,
                    task.productId, task.phone, task.payType, task.couponId));
            return super.shouldDismiss();
        }
    }
}
