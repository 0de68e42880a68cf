/*
 * Builds a prompt that asks the user to turn on the notification switch and the travel helper, in
 * a system variant or a VSim variant chosen by dialogType. The constructor does all the setup: it
 * inflates notification_dialog, fills the title, sets the button labels and attaches positive,
 * negative and back actions that delegate to handler methods. For the two known types, every
 * handler completes the future with true and records the show time. The positive handler also
 * turns both switches on and refreshes the notification switch state; the system variant then
 * opens system notification settings and the VSim variant shows a toast. show2 evens out button
 * height and margins after showing.
 */
package com.huawei.hiskytone.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.service.notify.NotifySwitchManager;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * 系统通知弹窗
 */
public class NotificationDialog extends SimpleDialog2 {
    private static final String TAG = "NotificationDialog";

    /**
     * 开启旅行助手和通知开关
     *
     * @param future     任务接收器
     * @param title      通知的标题。为空使用默认字段
     * @param dialogType 弹窗类型
     */
    public NotificationDialog(AsyncTasks<Boolean> future, String title, int dialogType) {
        // Everything is configured here, so the title and type are fixed once the dialog is
        // constructed.
        buildDialog(future, title, dialogType);
    }

    /**
     * 通知任务结果
     *
     * @param future 任务返回接收器
     * @param isOk   是否可以
     */
    private void notifyResult(AsyncTasks<Boolean> future, boolean isOk) {
        // A null future is allowed; the result is simply not delivered.
        if (future != null) {
            future.complete(0, isOk);
        }
    }

    private void buildDialog(final AsyncTasks<Boolean> future, String title, int dialogType) {
        Logger2.info(TAG, "createDialog begin.");

        View notificationDialogView = ViewUtils2.inflateView(R.layout.notification_dialog);
        // If inflation fails, the future is completed with false and setup stops, so no buttons or
        // actions are configured.
        if (notificationDialogView == null) {
            Logger2.error(TAG, "failed to inflate layout: notification_dialog");
            notifyResult(future, false);
            return;
        }

        // Only TYPE_SYSTEM selects the system title; TYPE_VSIM and any other value get the VSim
        // title.
        String defaultTitle = dialogType == NotificationType.TYPE_SYSTEM
            ? ResourceUtils.getString(R.string.noitfication_dialog_title_system)
            : ResourceUtils.getString(R.string.noitfication_dialog_title_vsim);
        TextView notificationTitle =
            ViewUtils2.findViewOfType(notificationDialogView, R.id.notification_title, TextView.class);

        // A caller-supplied title replaces the default only when it is not empty.
        if (StringUtils3.isEmpty(title)) {
            ViewUtils2.setTextSequence(notificationTitle, defaultTitle);
        } else {
            ViewUtils2.setTextSequence(notificationTitle, title);
        }

        // The button label follows the same rule: the system label for TYPE_SYSTEM and the generic
        // confirm label for every other type.
        String posText = dialogType == NotificationType.TYPE_SYSTEM
            ? ResourceUtils.getString(R.string.noitfication_dialog_positive_system)
            : ResourceUtils.getString(R.string.common_sure);
        String nevText = ResourceUtils.getString(R.string.setting_logout_cancel);
        setContentView(notificationDialogView);
        setPositiveText(posText);
        setNegativeText(nevText);
        setPositiveTextColor(ResourceUtils.getColor(R.color.coupondesc_usedbtn_textcolor));
        setPositiveDrawable(ResourceUtils.getDrawable(R.drawable.button_theme_bg_selector));
        setNegativeDrawable(ResourceUtils.getDrawable(R.drawable.button_theme_bg_left_selector));
        // Back cancels the dialog through the key-back action, while touches outside are ignored.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                handlePositiveClick(future, dialogType);
                return super.shouldDismiss();
            }
        });

        setNegativeAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                handleNegativeClick(future, dialogType);
                return super.shouldDismiss();
            }
        });

        setKeyBackAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                handleBackKey(future, dialogType);
                return super.shouldDismiss();
            }
        });
    }

    /**
     * For the two known types, it completes the future with true, dismisses the dialog itself and
     * records the show time; other types only log and leave the future as it is.
     */
    private void handleBackKey(AsyncTasks<Boolean> future, int dialogType) {
        if (dialogType != NotificationType.TYPE_SYSTEM && dialogType != NotificationType.TYPE_VSIM) {
            Logger2.warn(TAG, "not this type dialog, positive click.");
            return;
        }

        Logger2.debug(TAG, "showNotificationDialog onKeyBack dialogType:" + dialogType);
        notifyResult(future, true);
        dismiss();
        // 点击取消或返回键，记录展示时间
        SkytoneSpManager.setShowNotifyDialogTime(System.currentTimeMillis());
    }

    /**
     * Completes the future with true and records the show time for the known types. Unlike the
     * back-key handler, it does not call dismiss() itself.
     */
    private void handleNegativeClick(AsyncTasks<Boolean> future, int dialogType) {
        if (dialogType != NotificationType.TYPE_SYSTEM && dialogType != NotificationType.TYPE_VSIM) {
            Logger2.warn(TAG, "not this type dialog, positive click.");
            return;
        }

        Logger2.debug(TAG, "showNotificationDialog onNegativeClick dialogType dialogType: " + dialogType);
        notifyResult(future, true);
        // 点击取消或返回键，记录展示时间
        SkytoneSpManager.setShowNotifyDialogTime(System.currentTimeMillis());
    }

    /**
     * Both switches are set before the refresh call so the refresh reflects the new state. The
     * future is completed before system settings are opened, so waiting callers resume while the
     * user is being moved to the settings screen.
     */
    private void handlePositiveClick(AsyncTasks<Boolean> future, int dialogType) {
        if (dialogType == NotificationType.TYPE_SYSTEM) {
            Logger2.debug(TAG, "showSystemNotificationDialog onPosition");
            NotifySwitchManager.getInstance().setNotifySwitch(true);
            NotifySwitchManager.getInstance().setTravelHelper(true);
            UIServiceBusMethod.handleRefreshSwitchNotify();
            notifyResult(future, true);
            VSimManager2.getApi().startSystemNotificationSetting();
            // 点击同意，记录一次展示时间
            SkytoneSpManager.setShowNotifyDialogTime(System.currentTimeMillis());
        } else if (dialogType == NotificationType.TYPE_VSIM) {
            Logger2.debug(TAG, "showVSimNotificationDialog onPosition");
            NotifySwitchManager.getInstance().setNotifySwitch(true);
            NotifySwitchManager.getInstance().setTravelHelper(true);
            ToastUtils.showLongResToast(R.string.enable_notify_switch_success);
            UIServiceBusMethod.handleRefreshSwitchNotify();
            notifyResult(future, true);
            // 点击同意，记录一次展示时间
            SkytoneSpManager.setShowNotifyDialogTime(System.currentTimeMillis());
        } else {
            Logger2.warn(TAG, "not this type dialog, positive click.");
        }
    }

    /**
     * Gives both buttons the standard dialog button height and equal horizontal margins, with no
     * font-scale adjustment. Each failed lookup logs and returns, leaving the default layout.
     */
    private void adjustButtonLayout() {
        int padding = ResourceUtils.getDimensionPixelSize(R.dimen.margin_m);
        AlertDialog mDialog = BundleParser.safeCast(getDialog(), AlertDialog.class);
        if (mDialog == null) {
            Logger2.error(TAG, "loginButtonSize dialog is null");
            return;
        }

        final Button posButton = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        final Button negButton = mDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (posButton == null || negButton == null) {
            Logger2.error(TAG, "posButton or negButton is null");
            return;
        }

        LinearLayout.LayoutParams posParams =
            BundleParser.safeCast(posButton.getLayoutParams(), LinearLayout.LayoutParams.class);
        LinearLayout.LayoutParams negParams =
            BundleParser.safeCast(negButton.getLayoutParams(), LinearLayout.LayoutParams.class);
        if (posParams == null || negParams == null) {
            Logger2.error(TAG, "posParams or negParams is null");
            return;
        }

        int height = ResourceUtils.getDimensionPixelSize(R.dimen.h_dialog_button_height);
        posParams.height = height;
        negParams.height = height;
        posParams.setMargins(padding, 0, padding, 0);
        negParams.setMargins(padding, 0, padding, 0);
        posButton.setLayoutParams(posParams);
        negButton.setLayoutParams(negParams);
    }

    @Override
    public NotificationDialog show2(Activity activity) {
        super.show2(activity);
        // Unlike the login prompt, the resize here runs on every platform version.
        adjustButtonLayout();
        return this;
    }

    /**
     * 通知弹窗的类型
     */
    public interface NotificationType {
        /**
         * VSim 的通知弹窗
         */
        int TYPE_VSIM = 1;
        /**
         * 系统通知弹窗
         */
        int TYPE_SYSTEM = 2;
    }
}
