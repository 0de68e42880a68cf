/*
 * Turns the outcome of an order or coupon activation into user feedback and follow-up prompts. The
 * consumer built by createResultConsumerWithParams reads the task result. Success fires an event,
 * 1101 opens a confirmation dialog, 1102 posts a use-confirmation dialog to the main looper, and
 * every other outcome shows a failure toast. Both dialogs, on confirmation, call
 * activeOrderCouponWithPrompts again and subscribe a fresh consumer with the same five parameters,
 * so a further 1101 or 1102 reply leads back into a dialog.
 */
package com.huawei.hiskytone.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.ToastUtils;

public final class ActiveOrderCouponHelper {

    private static final String LOG_TAG = "ActiveOrderCouponHelper";

    /**
     * These are response values that the consumer's switch reacts to; 1103 and 1104 are handled
     * the same way as any unknown value.
     */
    public static final int CODE_CONFIRM_DIALOG = 1101;
    public static final int CODE_CONFIRM_USE_DIALOG = 1102;
    public static final int CODE_RESERVED_1103 = 1103;
    public static final int CODE_RESERVED_1104 = 1104;

    /**
     * 激活订单券的结果回调Consumer
     *
     * @param orderNo 订单号
     * @param productId 产品Id
     * @param phoneStr phoneStr
     * @return 结果回调Consumer
     */
    public static ValueConsumer<AsyncTasks.TaskResult<Integer>> createResultConsumer(
            String orderNo, String productId, String phoneStr) {
        // Delegates with a null payType and couponId, so any dialog opened from this consumer also
        // passes those nulls into the retry.
        return createResultConsumerWithParams(orderNo, productId, phoneStr, null, null);
    }

    public static ValueConsumer<AsyncTasks.TaskResult<Integer>> createResultConsumerWithParams(
            String orderNo, String productId, String phoneStr,
            String payType, String couponId) {
        return new ValueConsumer<AsyncTasks.TaskResult<Integer>>() {
            @Override
            public void accept(AsyncTasks.TaskResult<Integer> resultTaskResult) {
                // 重置控制面卡槽的状态
                Logger2.info(LOG_TAG, "getRspConsumer begin.");
                // The slot view status is reset before any check, so the reset also happens on
                // null, cancelled and failed results.
                VSimController.getInstance().setViewStatus(ViewStatus.UNKNOWN);

                if (null == resultTaskResult) {
                    Logger2.warn(LOG_TAG, "ActiveOrderCouponTask accept result is null");
                    ToastUtils.showShortResToast(R.string.active_record_faile);
                    return;
                }
                // 订单激活结果
                int taskResultCode = resultTaskResult.getCode();
                // Task code 3 returns without a toast, unlike every other non-zero code.
                if (3 == taskResultCode) {
                    Logger2.info(LOG_TAG, "getRspConsumer task is cancel");
                    return;
                } else if (0 != taskResultCode) {
                    Logger2.info(LOG_TAG, "accept resultCode is " + taskResultCode);
                    ToastUtils.showShortResToast(R.string.active_record_faile);
                    return;
                } else if (null == resultTaskResult.getResult()) {
                    Logger2.info(LOG_TAG, "accept result rsp is null ");
                    ToastUtils.showShortResToast(R.string.active_record_faile);
                    return;
                }

                int rsp = resultTaskResult.getResult();
                Logger2.info(LOG_TAG, "getRspConsumer rsp " + rsp);

                // For example, rsp 0 with an empty productId notifies event 36, and with a
                // productId notifies event 35; both pass null data.
                switch (rsp) {
                    case 0:
                        // 成功激活, 发送事件
                        if (StringUtils3.isEmpty(productId)) {
                            EventDispatcher.getInstance().notifyEvent(36, null);
                        } else {
                            EventDispatcher.getInstance().notifyEvent(35, null);
                        }
                        break;
                    // This dialog is shown directly on the thread that delivers the result, while
                    // the 1102 case goes through postConfirmUseDialog and the main looper.
                    case CODE_CONFIRM_DIALOG:
                        ActiveOrderCouponHelper.showConfirmDialog(ActivityStack.getBaseActivity(),
                                orderNo, productId, phoneStr, payType, couponId);
                        break;
                    case CODE_CONFIRM_USE_DIALOG:
                        ActiveOrderCouponHelper.postConfirmUseDialog(ActivityStack.getBaseActivity(),
                                orderNo, productId, phoneStr, payType, couponId);
                        break;
                    case CODE_RESERVED_1103:
                    case CODE_RESERVED_1104:
                    default:
                        ToastUtils.showShortResToast(R.string.active_record_faile);
                        break;

                }
            }
        };
    }


    /**
     * 显示激活确认弹框
     *
     * @param activity 页面
     * @param orderNo  订单号
     */
    public static void showConfirmDialog(
            BaseActivity activity, String orderNo,
            String productId, String phoneStr,
            String payType, String couponId) {
        Logger2.debug(LOG_TAG, "showConfirmDialog run.");
        // The activity is taken from ActivityStack at result time and may no longer be alive; in
        // that case nothing is shown and the activation flow ends here.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(LOG_TAG, "activity is inVaild");
            return;
        }

        SimpleDialog2 dialog = new SimpleDialog2();
        View view = ViewUtils2.inflateView(R.layout.order_confirm_dialog);

        TextView instructionTxt = ViewUtils2.findViewOfType(view, R.id.activate_instruction_txt, TextView.class);
        // When the in-use product has type 13, the instruction switches to the emergency text; any
        // other type uses the default text.
        boolean useCallService = (VSimDataSupplier.getInstance().getUsingInfo().getProductType() == 13);
        Logger2.debug(LOG_TAG, "emergencyIsUsing: " + useCallService);
        CharSequence instruction = ResourceUtils.getString(useCallService ?
                R.string.order_confirm_instruction_for_emergency : R.string.order_confirm_instruction_new);
        ViewUtils2.setTextSequence(instructionTxt, instruction);

        final CheckBox checkBox = ViewUtils2.findViewOfType(view, R.id.remember_checkbox, CheckBox.class);

        dialog.setTitle(ResourceUtils.getString(R.string.order_confirm_title));
        dialog.setContentView(view);
        // 取消
        dialog.setNegativeText(ResourceUtils.getString(R.string.disable_vsim_dialog_cancel_btn));
        dialog.setNegativeAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(LOG_TAG, "click NegativeButton");
                return super.shouldDismiss();
            }
        });

        // 激活按钮
        dialog.setPositiveText(ResourceUtils.getString(R.string.order_detail_enable));
        dialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(LOG_TAG, "click PositiveButton");
                // The checkbox state is saved only on confirmation; cancelling leaves the stored
                // preference as it was.
                SkytoneSpManager.setRememberConfirmDialog(checkBox.isChecked());
                // The retry passes false as the fourth argument and subscribes a consumer built
                // from the same parameters, so its reply is handled by this same logic.
                ActiveOrderCouponTask.getInstance()
                        .activeOrderCouponWithPrompts(orderNo, productId, phoneStr, false,
                                payType, couponId)
                        .subscribe(createResultConsumerWithParams(orderNo, productId, phoneStr, payType, couponId));
                return super.shouldDismiss();
            }
        });
        // With both flags off, the dialog closes only through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.show2(activity);
    }

    /**
     * Posting to the main looper lets callers on any thread use this; the task checks whether the
     * activity is alive only when it actually runs.
     */
    public static void postConfirmUseDialog(
            BaseActivity activity, String orderNo,
            String productId, String phoneStr,
            String payType, String couponId) {
        // 在主线程中显示确认使用弹框
        new Handler(Looper.getMainLooper())
                .post(new ShowConfirmUseDialogTask(activity, orderNo, productId, phoneStr, payType, couponId));
    }

}
