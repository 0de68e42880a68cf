/*
 * Creates and shows the dialogs around the Mini Connect Bar flow: a back confirmation, a preload
 * guide and a keep-waiting retry dialog. Each show method does nothing when its own dialog is
 * already showing or the activity is rejected. Otherwise it replaces the stored field with a new
 * SimpleDialog2, so the dismiss and query methods act on the latest instance. The button handlers
 * start or cancel the singleton SimpleMiniBarConnectTask and SimpleMiniBarConnectSubTask and call
 * the caller's actions. The canceled flag is set by the keep-waiting cancel button and stays set
 * until reset is called.
 */
package com.huawei.hiskytone.dialog;

import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.task.SimpleMiniBarConnectSubTask;
import com.huawei.hiskytone.task.SimpleMiniBarConnectTask;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hiskytone.logic.PreloadMgrShowTimeUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2.ClickAction2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * Mini Connect Bar 相关dialog
 */
public class SimpleMinibarHelper {
    private static final String TAG = "SimpleMinibarHelper";

    // 返回确认弹框
    private SimpleDialog2 backEnsureDialog;

    // 持续等待弹框
    private SimpleDialog2 keepWaitingDialog;

    // 预加载引导框
    private SimpleDialog2 guideDialog;

    // 用户是否在持续等待弹框中取消了连接
    private boolean canceled;

    /**
     * 隐藏返回确认弹框
     */
    public void dismissBackEnsureDialog() {
        Logger.info(TAG, "dismissBackEnsureDialog");
        // Does nothing when the dialog was never created or is already closed, so the caller needs
        // no check first.
        if (backEnsureDialog != null && backEnsureDialog.isShowing()) {
            Logger.info(TAG, "backEnsureDialog dismiss");
            backEnsureDialog.dismiss();
        }
    }

    /**
     * 用户是否已在持续等待弹框中取消连接
     *
     * @return true 已取消
     */
    public boolean isCanceled() {
        // True only after the user pressed cancel in the keep-waiting dialog since the last reset.
        return canceled;
    }

    /**
     * 连接结束后复位取消标志
     */
    public void reset() {
        // Nothing in this class calls reset. The caller must call it once a connection attempt
        // ends, or isCanceled keeps returning true for the next attempt.
        canceled = false;
    }

    /**
     * 隐藏持续等待弹框
     */
    public void dismissKeepWaitingDialog() {
        Logger.info(TAG, "dismissKeepWaitingDialog");
        if (keepWaitingDialog != null && keepWaitingDialog.isShowing()) {
            Logger.info(TAG, "keepWaitingDialog dismiss");
            keepWaitingDialog.dismiss();
        }
    }

    /**
     * 是否需要主动出现Mini Connect Bar 的预加载引导框
     */
    public boolean isMinibarNeeded() {
        // The guide is needed only when the virtual SIM is closed, in service or with unknown
        // service, and NetworkUtils2.isNetworkConnected reports false for the application context. Both conditions must hold.
        final ViewStatus currentViewStatus = VSimController.getInstance().getStatus();
        // For example, the status CLOSED_OUT_OF_SERVICE makes this false even with no network, so
        // no guide is offered.
        final boolean isVsimClosed = (currentViewStatus == ViewStatus.CLOSED_IN_SERVICE)
            || (currentViewStatus == ViewStatus.CLOSED_UNKNOWN_SERVICE);
        final boolean isNoNetWork =
            !NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
        return isVsimClosed && isNoNetWork;
    }

    /**
     * 持续等待弹框是否正在显示
     */
    public boolean isKeepWaitingDialogShowing() {
        Logger.info(TAG, "isKeepWaitingDialogShow");
        // False both when the dialog was never created and when it has been dismissed.
        if (keepWaitingDialog != null && keepWaitingDialog.isShowing()) {
            Logger.info(TAG, "keepWaitingDialog show");
            return true;
        }
        return false;
    }

    /**
     * @param action 回调函数
     */
    public void showBackEnsureDialog(BaseActivity baseActivity, final Action2 action) {
        Logger.info(TAG, "showBackEnsureDialog");
        // The guard keeps a second confirmation from stacking on top of a visible one. An instance
        // that is no longer showing is simply replaced below.
        if (backEnsureDialog != null && backEnsureDialog.isShowing()) {
            Logger.error(TAG, "backEnsureDialog exist");
            return;
        }
        // When ActivityUtils2.isActivityAlive rejects the activity, no dialog is created and the
        // field keeps its previous instance.
        if (!ActivityUtils2.isActivityAlive(baseActivity)) {
            Logger.error(TAG, "backEnsureDialog activity invalid");
            return;
        }

        backEnsureDialog = new SimpleDialog2();
        backEnsureDialog.setTitle(ResourceUtils.getString(R.string.back_ensure_dialog_content));
        backEnsureDialog.setNegativeText(ResourceUtils.getString(R.string.common_cancel));
        backEnsureDialog.setPositiveText(ResourceUtils.getString(R.string.common_sure));
        backEnsureDialog.setPositiveAction(new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "showBackEnsureDialog positive");
                // Confirming stops a running sub-task before the caller's action runs. The main
                // SimpleMiniBarConnectTask is not touched here.
                if (SimpleMiniBarConnectSubTask.getInstance().isRunning()) {
                    SimpleMiniBarConnectSubTask.getInstance().cancel();
                }
                if (action != null) {
                    Logger.info(TAG, "showBackEnsureDialog positive action call");
                    action.call();
                }
                return super.shouldDismiss();
            }
        });
        backEnsureDialog.show2(baseActivity);
    }

    /**
     * @param callback       完成主动拉起后，用来承接处理后需要的回调结果
     * @param positiveAction 当点击去体验的时候，需要额外增加的操作逻辑
     * @param negativeAction 当点击取消的时候，需要额外增加的操作逻辑
     */
    public void showGuideDialog(BaseActivity baseActivity, final Action2 positiveAction,
        final Action2 negativeAction, final MainThreadCallback<Integer> callback) {
        Logger.info(TAG, "showGuideDialog");
        if (guideDialog != null && guideDialog.isShowing()) {
            Logger.error(TAG, "showGuideDialog， guideDialog exist");
            return;
        }
        if (!ActivityUtils2.isActivityAlive(baseActivity)) {
            Logger.error(TAG, "showGuideDialog， guideDialog activity invalid");
            return;
        }

        ActivityStack.setBaseActivity(baseActivity);

        guideDialog = new SimpleDialog2();
        View guideView = ViewUtils2.inflateView(R.layout.custom_preload_layout);
        TextView customTextView = ViewUtils2.findViewOfType(guideView, R.id.custom_preload_view,
            TextView.class);
        // showLeftTime fills the inflated text view before the view becomes the dialog content.
        PreloadMgrShowTimeUtils.showLeftTime(customTextView);
        guideDialog.setContentView(guideView);
        guideDialog.setNegativeText(ResourceUtils.getString(R.string.common_cancel));
        guideDialog.setPositiveText(
            ResourceUtils.getString(R.string.guide_experience_slave_preload_button_2));
        guideDialog.setPositiveAction(new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "showGuideDialog, positive");
                if (positiveAction != null) {
                    Logger.info(TAG, "showGuideDialog, positiveAction call");
                    positiveAction.call();
                }
                // Accepting the guide runs the caller's action first and then starts the sub-task,
                // attaching callback so that the caller receives the sub-task's result.
                SimpleMiniBarConnectSubTask.getInstance().prepare().addCallback(callback);
                return super.shouldDismiss();
            }
        });
        guideDialog.setNegativeAction(new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "showGuideDialog, negative");
                if (negativeAction != null) {
                    Logger.info(TAG, "showGuideDialog, negativeAction call ");
                    negativeAction.call();
                }
                return super.shouldDismiss();
            }
        });
        guideDialog.show2(baseActivity);
    }

    /**
     * @param connectFirst    是否第一次拉起
     * @param reconnectAction 返回重连的回调函数
     */
    public void showKeepWaitingDialog(BaseActivity baseActivity, final Action2 reconnectAction,
        final MainThreadCallback<Integer> connectCallback, boolean connectFirst) {
        Logger.info(TAG, "showKeepWaitingDialog");
        if (keepWaitingDialog != null && keepWaitingDialog.isShowing()) {
            Logger.error(TAG, "keepWaitingDialog exist");
            return;
        }
        if (!ActivityUtils2.isActivityAlive(baseActivity)) {
            Logger.error(TAG, "keepWaitingDialog activity invalid");
            return;
        }

        // Only a first launch starts SimpleMiniBarConnectTask here, before the dialog is built.
        // Later calls only show the dialog.
        if (connectFirst) {
            SimpleMiniBarConnectTask.getInstance().prepare().addCallback(connectCallback);
        }

        keepWaitingDialog = new SimpleDialog2();
        keepWaitingDialog.setTitle(
            ResourceUtils.getString(R.string.connect_slave_preload_failed_content));
        keepWaitingDialog.setNegativeText(ResourceUtils.getString(R.string.common_cancel));
        keepWaitingDialog.setPositiveText(
            ResourceUtils.getString(R.string.mini_connect_bar_retry_btn));
        // On retry, any running main task is cancelled first. If the virtual SIM status is
        // CLOSED_OUT_OF_SERVICE, the user gets a toast, reconnectAction runs and no task is
        // started. Otherwise the sub-task is started with connectCallback unless it is already
        // running, so repeated retries never launch a second sub-task.
        keepWaitingDialog.setPositiveAction(new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "showKeepWaitingDialog positive");
                if (SimpleMiniBarConnectTask.getInstance().isRunning()) {
                    SimpleMiniBarConnectTask.getInstance().cancel();
                }
                if (VSimController.getInstance().getStatus()
                    == ViewStatus.CLOSED_OUT_OF_SERVICE) {
                    ToastUtils.showShortResToast(R.string.connect_out_of_service_tips);
                    if (reconnectAction != null) {
                        Logger.info(TAG, "showKeepWaitingDialog positive action call");
                        reconnectAction.call();
                    }
                    return super.shouldDismiss();
                }
                if (!SimpleMiniBarConnectSubTask.getInstance().isRunning()) {
                    Logger.info(TAG, "keepWaitingDialog restart");
                    SimpleMiniBarConnectSubTask.getInstance().prepare()
                        .addCallback(connectCallback);
                }
                return super.shouldDismiss();
            }
        });
        keepWaitingDialog.setNegativeAction(
            new ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    // Cancel stops the main task, marks canceled for isCanceled and then runs
                    // reconnectAction. The sub-task is not cancelled here.
                    if (SimpleMiniBarConnectTask.getInstance().isRunning()) {
                        SimpleMiniBarConnectTask.getInstance().cancel();
                    }
                    canceled = true;
                    Logger.info(TAG, "showKeepWaitingDialog negative");
                    if (reconnectAction != null) {
                        Logger.info(TAG, "showKeepWaitingDialog negative action call");
                        reconnectAction.call();
                    }
                    return super.shouldDismiss();
                }
            });
        keepWaitingDialog.show2(baseActivity);
    }
}
