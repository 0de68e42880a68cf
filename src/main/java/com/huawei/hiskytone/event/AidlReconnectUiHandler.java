/*
 * Listens for event 85 on EventDispatcher and shows the reconnect state in two dialogs. onEvent
 * reads "event_type" from the bundle: 0 shows a non-cancelable progress dialog (foreground only),
 * 1 closes it, and 2 swaps it for a non-cancelable restart dialog, or kills the process outright
 * when the app is in the background. Each dialog's dismiss callback clears its field, so the next
 * show builds a new dialog. registerEvent must run before any events are delivered here.
 */
package com.huawei.hiskytone.event;

import android.os.Bundle;

import com.huawei.hiskytone.base.common.util.SystemUtils;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * AIDL 重连过程UI处理，
 * 包括：显示重连进度弹框，提示重连失败信息弹框。
 */
public class AidlReconnectUiHandler implements EventDispatcher.EventListener {
    /**
     * TAG.
     */
    private static final String TAG = "AIDLReconnectUIHandler";

    /**
     * 弹框dialog.
     */
    private SimpleDialog2 restartDialog;

    /**
     * 进度 dialog.
     */
    private ProgressDialogBuilder processDialog;

    /**
     * Acts only when a progress dialog exists and is on screen. The field is cleared later by the
     * dismiss callback set in showProcessDialog, not here.
     */
    private void dismissProcessDialog() {
        if (processDialog != null && processDialog.isShowing()) {
            Logger2.info(TAG, "dismissProcessDialog");
            processDialog.dismiss();
        }
    }

    private void clearRestartDialog() {
        restartDialog = null;
    }

    private void clearProcessDialog() {
        processDialog = null;
    }

    /**
     * 显示重连失败弹框.
     *
     */
    private void showRestartDialog() {
        // A new dialog is built on every call. Because it cannot be cancelled, the positive button
        // is its only way out, and that button ends the process.
        restartDialog = new SimpleDialog2().setTitle(ResourceUtils.getString(R.string.restart_client_tips_new))
                .setPositiveText(ResourceUtils.getString(R.string.open_vsim_renegodialog_button)).setCancelable(false);
        restartDialog.setOnDismissCallback(() -> clearRestartDialog());
        restartDialog.setPositiveClickAction(new BaseDialog2.ClickAction2() {
                                                        @Override
                                                        public boolean shouldDismiss() {
                                                            Logger2.debug(TAG, "onPositive");
                                                            // Kills the app process from inside the click
                                                            // handler.
                                                            SystemUtils.killSelf();
                                                            return super.shouldDismiss();
                                                        }
                                                    }

        );
        restartDialog.show2(ActivityStack.getBaseActivity());
    }

    /**
     * 显示进度弹框.
     *
     */
    private void showProcessDialog() {
        // A builder is created only when none is held. The field is null at first and again after
        // a dismissal clears it, so a dismissed dialog is never reused.
        if (processDialog == null) {
            processDialog = new ProgressDialogBuilder().setMessage(ResourceUtils.getString(
                    R.string.aidl_reconnect_processing_tip)).setCancelable(false);
            processDialog.setOnDismissCallback(() -> clearProcessDialog());
        }
        processDialog.show2(ActivityStack.getBaseActivity());
    }

    /**
     * 注册事件.
     */
    public void registerEvent() {
        Logger2.info(TAG, "Register event: 85");
        EventDispatcher.getInstance().registerHandler(85, this);
    }

    @Override
    public void onEvent(int eventId, Bundle param) {
        Logger2.info(TAG, "handle event " + eventId);
        if (eventId != 85) {
            Logger2.warn(TAG, "Not supportted event.");
            return;
        }
        // A bundle without "event_type" gives -1, which reaches the default branch and is only
        // logged.
        int notifyType = param.getInt("event_type", -1);
        Logger2.debug(TAG, "Notify type: " + notifyType);
        switch (notifyType) {
            // 重连开始
            case 0:
                // In the background no progress dialog is shown, so a later type 1 event finds
                // nothing to dismiss.
                if (!SysUtils.isAppForeground()) {
                    break;
                }
                // Any progress dialog already showing is closed first, so a repeated start event
                // shows it again instead of calling show2 on a dialog that is already on screen.
                dismissProcessDialog();
                showProcessDialog();
                break;
            // 重连失败
            case 2:
                // In the foreground the progress dialog gives way to the restart prompt. In the
                // background the process is killed with no prompt.
                if (SysUtils.isAppForeground()) {
                    dismissProcessDialog();
                    showRestartDialog();
                } else {
                    SystemUtils.killSelf();
                }
                break;
            // 重连成功
            case 1:
                // Success only closes the progress dialog and shows nothing else.
                dismissProcessDialog();
                break;
            default:
                Logger2.warn(TAG, "Unsupported event type: " + notifyType);
        }
    }
}
