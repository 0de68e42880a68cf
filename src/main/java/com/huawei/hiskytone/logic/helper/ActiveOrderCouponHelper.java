/*
 * Starts activation of an order or coupon through ActiveOrderCouponTask and reacts to the result.
 * getRspConsumer reads the task outcome: code 3 returns quietly, and other non-zero codes or a
 * null payload show a failure toast. Responses 1101 and 1102 open one of two confirmation dialogs,
 * whose positive button calls prepare again with the same identifiers and a fresh consumer, so the
 * flow can repeat until another response arrives. Response 0 fires one of two dispatcher events,
 * chosen by whether a coupon id was given.
 */
package com.huawei.hiskytone.logic.helper;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.logic.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 订单优惠券激活辅助类
 *
 */
public final class ActiveOrderCouponHelper {
    private static final String TAG = "ActiveOrderCouponHelper";

    /**
     * 显示重复提示框，即激活记录，提示用户是否重复激活
     *
     * @param activity BaseActivity
     * @param orderId  String
     * @param couponId String
     * @param barCode  String
     */
    public static void showConfirmDialog(final BaseActivity activity,
                                         final String orderId, final String couponId, final String barCode) {
        Logger.debug(TAG, "showConfirmDialog run.");

        // 检查下activity有效性
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.warn(TAG, "activity is inVaild");
            return;
        }

        // The dialog is built from the order_confirm_dialog layout. The checkbox found in it is
        // read only when the positive button is pressed.
        SimpleDialog dlg = new SimpleDialog();
        View dialog = ViewUtils.inflateViewById(R.layout.order_confirm_dialog);
        final CheckBox checkBox = ViewUtils.findViewOfType(dialog,
                R.id.remember_checkbox, CheckBox.class);
        dlg.setTitle3(ResUtils.getString(R.string.order_confirm_title));
        dlg.setContentView(dialog);
        dlg.setNegativeText(ResUtils.getString(R.string.disable_vsim_dialog_cancel_btn));
        dlg.setNegativeTextColor2(ResUtils.getColor(R.color.emui_color_2));
        // The negative action only logs and dismisses. No task is started and the checkbox state
        // is not saved.
        dlg.setNegativeAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "click NegativeButton");
                return super.shouldDismiss();
            }
        });

        dlg.setPositiveText(ResUtils.getString(R.string.order_detail_enable));
        dlg.setPositiveTextColor2(ResUtils.getColor(R.color.emui_color_2));
        dlg.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "click PositiveButton");
                // The checkbox choice is stored before the task restarts, whatever the task's
                // outcome.
                SkytoneSpManager.setRememberConfirmDialog(checkBox.isChecked());

                // Re-runs the task with the same ids and false as the last argument. Its result
                // goes back through getRspConsumer, so another 1101 or 1102 opens a dialog again.
                ActiveOrderCouponTask.getInstance()
                        .prepare(orderId, couponId, barCode, false)
                        .thenAccept(getRspConsumer(orderId, couponId, barCode));
                return super.shouldDismiss();
            }
        });

        // With both kinds of cancel disabled, the dialog ends only through its two buttons.
        dlg.allowCanceledOnTouchOutside(false);
        dlg.allowCancel(false);
        dlg.show(activity);
    }

    /**
     * 显示确认框，即是否替换当前优惠权益
     *
     * @param activity BaseActivity
     * @param orderId  String
     * @param couponId String
     * @param barCode  String
     */
    public static void showConfirmUseDialog(final BaseActivity activity, final String orderId,
                                            final String couponId, final String barCode) {
        // Posting to the main looper makes the dialog get built on the UI thread, whatever thread
        // calls this method. showConfirmDialog does no such post and runs on the caller's thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.debug(TAG, "showConfirmUseDialog run.");

                // 检查下activity有效性
                if (!BaseActivity.isActivityValid(activity)) {
                    Logger.warn(TAG, "activity is inVaild");
                    return;
                }

                // No negative action is attached, so the negative button starts no task. Unlike
                // showConfirmDialog, only touch-outside cancel is turned off here.
                final SimpleDialog alertDialog = new SimpleDialog()
                        .setMessage2(ResUtils.getString(R.string.experience_change_dialog_content))
                        .setPositiveText(ResUtils.getString(R.string.alert_change_dialog_ok))
                        .setNegativeText(ResUtils.getString(R.string.alert_change_dialog_cancel))
                        .allowCanceledOnTouchOutside(false);
                alertDialog.setPositiveAction(new BaseDialog.OnAction() {
                    @Override
                    public boolean shouldDismiss() {
                        ActiveOrderCouponTask.getInstance()
                                .prepare(orderId, couponId, barCode, false)
                                .thenAccept(getRspConsumer(orderId, couponId, barCode));
                        return super.shouldDismiss();
                    }
                });
                // The dialog is shown on the activity that is current when the post runs, not on
                // the activity parameter. That parameter is used only for the validity check
                // above.
                alertDialog.show(BaseActivity.getCurrentActivity());
            }
        });
    }

    /**
     * 获取结果的消费者
     *
     * @param orderId  String
     * @param couponId String
     * @param barCode  String
     * @return Consumer
     */
    public static Consumer<Promise.Result<Integer>> getRspConsumer(final String orderId,
                                                                   final String couponId, final String barCode) {
        // The consumer captures the three identifiers so that a follow-up dialog can retry with
        // exactly the same values.
        return new Consumer<Promise.Result<Integer>>() {
            @Override
            public void accept(final Promise.Result<Integer> result) {
                Logger.info(TAG, "getRspConsumer begin.");

                // 更新UI
                CombinedTranslator.getInstance().notifyTaskViewStatusRealTime(ViewStatus.UNKNOWN);

                // The view status was already reset to UNKNOWN before this check, so that refresh
                // happens on every path, including failure and cancel.
                if (result == null) {
                    Logger.warn(TAG, "ActiveOrderCouponTask accept result is null");
                    ToastUtils.showShortToastRes(R.string.active_record_faile);
                    return;
                }
                int resultCode = result.getCode();
                // Code 3 ends silently with no toast. Any other non-zero code shows the failure
                // toast.
                if (resultCode == 3) {
                    // 任务已被取消
                    Logger.info(TAG, "getRspConsumer task is cancel");
                    return;
                } else if (resultCode != 0) {
                    Logger.info(TAG, "accept resultCode is " + resultCode);
                    ToastUtils.showShortToastRes(R.string.active_record_faile);
                    return;
                }
                // 正常
                if (result.getResult() == null) {
                    Logger.info(TAG, "accept result rsp is null ");
                    ToastUtils.showShortToastRes(R.string.active_record_faile);
                    return;
                }
                // The null check above must stay before this unboxing, or a null payload would
                // throw NullPointerException.
                int rsp = result.getResult();
                Logger.info(TAG, "getRspConsumer rsp " + rsp);
                // For example, a result with code 0 and rsp 1102 opens the replace dialog. rsp 0
                // with an empty couponId notifies event 36. rsp 0 with couponId "c1" notifies
                // event 35. rsp 5 shows the failure toast.
                switch (rsp) {
                    case 1101:
                        showConfirmDialog(BaseActivity.getCurrentActivity(), orderId, couponId, barCode);
                        break;
                    case 1102:
                        showConfirmUseDialog(BaseActivity.getCurrentActivity(), orderId, couponId, barCode);
                        break;
                    case 0:
                        // 激活成功
                        if (StringUtils.isEmpty(couponId)) {
                            Dispatcher.getInstance().notifyEvent(36, null);
                        } else {
                            Dispatcher.getInstance().notifyEvent(35, null);
                        }
                        break;
                    default:
                        ToastUtils.showShortToastRes(R.string.active_record_faile);
                }
            }
        };
    }
}
