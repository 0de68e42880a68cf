/*
 * Builds and shows three confirmation dialogs for the mini-bar connection flow: a guide dialog, a
 * keep-waiting dialog shown after a failure, and a back-ensure dialog shown when leaving while
 * connecting. One reference is kept per dialog, so a dialog that is already showing is not stacked
 * again and can later be dismissed or queried. Each show method returns early when its dialog is
 * visible or the host activity is invalid, then sets texts and button actions and shows the dialog
 * on the activity. The buttons call the caller's Action0 callbacks and start or cancel the
 * singleton connect tasks, passing any result of a started task to the caller's ConsumerEx.
 */
package com.huawei.hiskytone.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.PreloadMgrShowTimeUtils;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.logic.task.SimpleMiniBarConnectSubTask;
import com.huawei.hiskytone.logic.task.SimpleMiniBarConnectTask;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 小U条相关对话框
 */
public class SimpleMinibarHelper {
    /**
     * Each show call replaces its dialog field and nothing sets a field back to null, so a
     * dismissed instance stays referenced until the next show; isShowing() being false is what
     * lets a new one replace it.
     */
    private SimpleDialog guideDialog;
    private SimpleDialog keepWaitingDialog;
    private SimpleDialog backEnsureDialog;

    /**
     * 服务状态为未开始或已结束，且无网络有线信号
     *
     * @return true or false
     */
    public boolean isNoNetworkWhileClosed() {
        // The dialog status and the network state are checked independently, and both must hold
        // for a true result.
        final ViewStatus status = CombinedTranslator.getInstance().getStatus3();
        // Only these two statuses count as closed here, so CLOSED_OUT_OF_SERVICE gives false
        // whatever the network state. Example: CLOSED_IN_SERVICE with no connected network gives
        // true, and the same status while online gives false.
        final boolean statusCheck = status == ViewStatus.CLOSED_IN_SERVICE
            || status == ViewStatus.CLOSED_UNKNOWN_SERVICE;
        final boolean isOnline = NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext2());
        return statusCheck && !isOnline;
    }

    /**
     * guide弹窗
     *
     * @param activity       宿主
     * @param positiveAction 确认后回调动作
     * @param negativeAction 取消后回调动作
     * @param resultConsumer 预登后回调动作
     */
    public void showGuideDialog(final BaseActivity activity, final Action0 positiveAction, final Action0 negativeAction,
        final ConsumerEx<Integer> resultConsumer) {
        Logger.info("SimpleMinibarHelper", (Object) "showGuideDialog");
        // Guards against a second guide dialog on top of a visible one; the new callbacks are then
        // dropped, not swapped in.
        if (guideDialog != null && guideDialog.isShowing()) {
            Logger.warn("SimpleMinibarHelper", "showGuideDialog， guideDialog exist");
            return;
        }
        // Runs before any view is inflated, so nothing is built for a host that can no longer show
        // dialogs.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.warn("SimpleMinibarHelper", "showGuideDialog， guideDialog activity invalid");
            return;
        }
        guideDialog = new SimpleDialog();
        View view = ViewUtils.inflateViewById(R.layout.custom_preload_layout);
        TextView customPreload = ViewUtils.findViewOfType(view, R.id.custom_preload_view, TextView.class);
        // The inflated text view goes to showLeftTime before the view becomes the dialog content.
        PreloadMgrShowTimeUtils.showLeftTime(customPreload);
        guideDialog.setContentView(view);
        guideDialog.setNegativeText(ResUtils.getString5(R.string.common_cancel));
        guideDialog.setPositiveText(ResUtils.getString5(R.string.guide_experience_slave_preload_button_2));
        guideDialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.info("SimpleMinibarHelper", (Object) "showGuideDialog, positive");
                // The caller's callback runs before the sub task is started, and the sub task
                // starts on every confirm, even when positiveAction is null.
                if (positiveAction != null) {
                    Logger.info("SimpleMinibarHelper", (Object) "showGuideDialog, positiveAction call");
                    positiveAction.call();
                }
                // The result of the sub task's prepare() goes to resultConsumer, so the caller
                // learns the outcome after the dialog has already been dismissed.
                SimpleMiniBarConnectSubTask.getInstance().prepare().thenAccept(resultConsumer);
                return super.shouldDismiss();
            }
        });
        // Cancel only runs the caller's callback; it neither starts nor cancels a connect task.
        guideDialog.setNegativeAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.info("SimpleMinibarHelper", (Object) "showGuideDialog, negative");
                if (negativeAction != null) {
                    Logger.info("SimpleMinibarHelper", (Object) "showGuideDialog, negativeAction call ");
                    negativeAction.call();
                }
                return super.shouldDismiss();
            }
        });
        guideDialog.show2(activity);
    }

    /**
     * 失败回调弹窗
     *
     * @param activity 宿主
     * @param action   取消回调
     */
    public void showKeepWaitingDialog(final BaseActivity activity, final Action0 action,
        final ConsumerEx<Integer> consumer, boolean needRetry) {
        Logger.info("SimpleMinibarHelper", (Object) "showKeepWaitingDialog");
        if (keepWaitingDialog != null && keepWaitingDialog.isShowing()) {
            Logger.warn("SimpleMinibarHelper", "keepWaitingDialog exist");
            return;
        }
        // Both guards come before the needRetry step, so no task is started when the dialog is
        // already visible or the host is invalid.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.warn("SimpleMinibarHelper", "keepWaitingDialog activity invalid");
            return;
        }
        // With needRetry set, the main connect task starts while the dialog is still being built.
        // Its result goes to the same consumer as the retry path.
        if (needRetry) {
            SimpleMiniBarConnectTask.getInstance().prepare().thenAccept(consumer);
        }
        keepWaitingDialog = new SimpleDialog();
        keepWaitingDialog.setMessage2(ResUtils.getString5(R.string.connect_slave_preload_failed_content));
        keepWaitingDialog.setNegativeText(ResUtils.getString5(R.string.common_cancel));
        keepWaitingDialog.setPositiveText(ResUtils.getString5(R.string.mini_connect_bar_retry_btn));
        keepWaitingDialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.info("SimpleMinibarHelper", (Object) "showKeepWaitingDialog positive");
                // Retry first cancels the main task, if one is running from the needRetry step, so
                // it doesn't race the sub task started below.
                if (SimpleMiniBarConnectTask.getInstance().isRunning2()) {
                    SimpleMiniBarConnectTask.getInstance().cancel2();
                }
                // When the service is out of service, retry is not attempted. The toast is shown
                // and the same callback as the cancel button runs, which ends the flow.
                if (CombinedTranslator.getInstance().getStatus3() == ViewStatus.CLOSED_OUT_OF_SERVICE) {
                    ToastUtils.showShortToastRes(R.string.connect_out_of_service_tips);
                    if (action != null) {
                        Logger.info("SimpleMinibarHelper", (Object) "showKeepWaitingDialog positive action call");
                        action.call();
                    }
                    return super.shouldDismiss();
                }
                // The sub task is only started when it is not already running, which avoids a
                // second concurrent start when retry is pressed again.
                if (!SimpleMiniBarConnectSubTask.getInstance().isRunning2()) {
                    Logger.info("SimpleMinibarHelper", (Object) "keepWaitingDialog restart");
                    SimpleMiniBarConnectSubTask.getInstance().prepare().thenAccept(consumer);
                }
                return super.shouldDismiss();
            }
        });
        keepWaitingDialog.setNegativeAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                // Cancel stops the main connect task but leaves a running sub task alone; only the
                // back-ensure dialog cancels that.
                if (SimpleMiniBarConnectTask.getInstance().isRunning2()) {
                    SimpleMiniBarConnectTask.getInstance().cancel2();
                }
                Logger.info("SimpleMinibarHelper", (Object) "showKeepWaitingDialog negative");
                if (action != null) {
                    Logger.info("SimpleMinibarHelper", (Object) "showKeepWaitingDialog negative action call");
                    action.call();
                }
                return super.shouldDismiss();
            }
        });
        keepWaitingDialog.show2(activity);
    }

    /**
     * 点击连接中返回弹窗
     *
     * @param activity 宿主
     * @param action   停止连接回调
     */
    public void showBackEnsureDialog(final BaseActivity activity, final Action0 action) {
        Logger.info("SimpleMinibarHelper", (Object) "showBackEnsureDialog");
        if (backEnsureDialog != null && backEnsureDialog.isShowing()) {
            Logger.warn("SimpleMinibarHelper", "backEnsureDialog exist");
            return;
        }
        // No negative action is set below, so the cancel button on this dialog runs no callback
        // and cancels no task.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.warn("SimpleMinibarHelper", "backEnsureDialog activity invalid");
            return;
        }
        backEnsureDialog = new SimpleDialog();
        backEnsureDialog.setMessage2(ResUtils.getString5(R.string.back_ensure_dialog_content));
        backEnsureDialog.setNegativeText(ResUtils.getString5(R.string.common_cancel));
        backEnsureDialog.setPositiveText(ResUtils.getString5(R.string.common_sure));
        backEnsureDialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.info("SimpleMinibarHelper", (Object) "showBackEnsureDialog positive");
                // Confirm stops the sub task, whether it was started by the guide or by the retry
                // button, before the caller's stop callback runs.
                if (SimpleMiniBarConnectSubTask.getInstance().isRunning2()) {
                    SimpleMiniBarConnectSubTask.getInstance().cancel2();
                }
                if (action != null) {
                    Logger.info("SimpleMinibarHelper", (Object) "showBackEnsureDialog positive action call");
                    action.call();
                }
                return super.shouldDismiss();
            }
        });
        backEnsureDialog.show2(activity);
    }

    /**
     * 消除停止连接弹窗
     */
    public void dismissBackEnsureDialog() {
        Logger.info("SimpleMinibarHelper", (Object) "dismissBackEnsureDialog");
        // Does nothing when the dialog was never created or is already hidden; the reference is
        // kept either way.
        if (backEnsureDialog != null && backEnsureDialog.isShowing()) {
            Logger.info("SimpleMinibarHelper", (Object) "backEnsureDialog dismiss");
            backEnsureDialog.dismiss2();
        }
    }

    /**
     * 消除失败回调弹窗
     */
    public void dismissKeepWaitingDialog() {
        Logger.info("SimpleMinibarHelper", (Object) "dismissKeepWaitingDialog");
        // Only a visible dialog is dismissed; the field is not cleared, so isKeepWaitingDialogShow
        // returns false afterwards.
        if (keepWaitingDialog != null && keepWaitingDialog.isShowing()) {
            Logger.info("SimpleMinibarHelper", (Object) "keepWaitingDialog dismiss");
            keepWaitingDialog.dismiss2();
        }
    }

    /**
     * 失败回调弹窗是否在展示
     *
     * @return true or false
     */
    public boolean isKeepWaitingDialogShow() {
        Logger.info("SimpleMinibarHelper", (Object) "isKeepWaitingDialogShow");
        // True only when an instance exists and is currently visible, so a dismissed but still
        // referenced dialog counts as not shown.
        if (keepWaitingDialog != null && keepWaitingDialog.isShowing()) {
            Logger.info("SimpleMinibarHelper", (Object) "keepWaitingDialog show");
            return true;
        }
        return false;
    }
}
