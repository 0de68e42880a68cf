/*
 * Receives the broadcast action permission_exception_action and shows a
 * PermissionDeniedReconfirmDialog listing the permissions carried in the intent. The dialog is
 * built on the main looper and attached to the topmost BaseActivity. It is skipped when the list
 * is empty, the activity is not alive, or the activity is EntranceActivity. Only one dialog is
 * kept in the dialog field: a new one dismisses the old one, and dismissal clears the field. The
 * negative and positive buttons send the refuse and agree local broadcasts.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.dialog.PermissionDeniedReconfirmDialog;
import com.huawei.hiskytone.ui.entrance.view.EntranceActivity;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;

/**
 * 接收权限异常广播，并弹出权限再次确认的弹窗.
 *
 */
public final class ReconfirmPermissionReceiver extends SuperSafeBroadcastReceiver {
    /**
     * 同意权限时发送的广播.
     */
    public static final String ACTION_PERMISSON_AGREE = "com.huawei.hiskytone.PERMISSON_AGREE";

    /**
     * 拒绝权限时发送的广播.
     */
    public static final String ACTION_PERMISSON_REFUSE = "com.huawei.hiskytone.PERMISSON_REFUSE";

    private static final String LOG_TAG = "ReconfirmPermissionReceiver";

    /**
     * Single shared instance returned by getInstance, so the dialog field is shared by every
     * caller.
     */
    private static final ReconfirmPermissionReceiver INSTANCE = new ReconfirmPermissionReceiver();

    private SimpleDialog2 dialog = null;

    /**
     * 处理自定义权限弹窗.
     *
     */
    private void handlePermissionException(Intent intent) {
        // The extra is read on the receiving thread, and the dialog is built on the main looper
        // because it touches UI.
        final String[] permissions = intent.getStringArrayExtra("permission_exception_id");
        new Handler(ApplicationContextHolder.getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BaseActivity currentActivity = ActivityStack.getBaseActivity();
                if (CollectionUtils.isEmptyStrings(permissions) || !ActivityUtils2.isActivityAlive(currentActivity)) {
                    Logger2.debug(LOG_TAG, "permission exception list is null");
                    return;
                }
                if (currentActivity instanceof EntranceActivity) {
                    Logger2.debug(LOG_TAG, "currentActivity is splashActivity");
                    return;
                }
                // Dismisses any dialog already showing, so at most one reconfirm dialog is
                // visible.
                clearDialog();
                dialog = new PermissionDeniedReconfirmDialog(permissions);
                // The dismiss callback clears the field, so a later clearDialog or
                // dismissMsgDialog does nothing.
                dialog.setOnDismissCallback(() -> {
                    onDismiss();
                });
                dialog.setNegativeAction(new BaseDialog2.ClickAction2() {
                    @Override
                    public boolean shouldDismiss() {
                        // Sends the refuse broadcast before the default dismissal decision from
                        // the superclass.
                        BroadcastUtils2.sendLocalAction(ACTION_PERMISSON_REFUSE);
                        Logger2.debug(LOG_TAG, "onNegativeClick");
                        return super.shouldDismiss();
                    }
                });
                dialog.setPositiveAction(new BaseDialog2.ClickAction2() {
                    @Override
                    public boolean shouldDismiss() {
                        Logger2.debug(LOG_TAG, "onPositiveClick");
                        BroadcastUtils2.sendLocalAction(ACTION_PERMISSON_AGREE);
                        return super.shouldDismiss();
                    }
                });
                dialog.show2(currentActivity);
            }

            private void onDismiss() {
                dialog = null;
            }
        });
    }

    public static ReconfirmPermissionReceiver getInstance() {
        return INSTANCE;
    }

    /**
     * 关闭并清除弹窗.
     *
     */
    private void clearDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 取消弹窗.
     *
     */
    public void dismissMsgDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
        Logger2.info(LOG_TAG, "handleBroadCastReceive");
        // Compares against the intent's own action rather than the action parameter; other actions
        // are ignored.
        if ("permission_exception_action".equals(intent.getAction())) {
            handlePermissionException(intent);
        }
    }
}
