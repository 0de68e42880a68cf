/*
 * Builds a dialog that asks the user to turn on notifications and reports the answer through a
 * Promise<Boolean>. It comes in two variants selected by an int type. The constructor sets the
 * content, button texts, colours and actions up front. show2 hands off to createDestroyCallback,
 * which shows the dialog and only then resizes its buttons. For a known type, the positive,
 * negative and back-key actions each complete the promise with true and save the current time as
 * the notify-dialog time. Only the positive action turns the notification switches on; unknown
 * types just log and leave the promise pending.
 */
package com.huawei.hiskytone.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.vsim.VSim;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.service.notify.NotifySwitch;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 通知开关提示弹窗
 */
public class NotificationDialog extends SimpleDialog {
    private static final String TAG = "NotificationDialog";

    /**
     * Routes every show through createDestroyCallback, so the button sizing runs after the
     * framework has shown the dialog.
     */
    @Override
    public BaseDialog show2(Activity activity) {
        return createDestroyCallback(activity);
    }

    /**
     * Values passed to the constructor. Any other value still builds a dialog with the VSIM title
     * and button text, but its actions only log a warning.
     */
    public interface DialogType {
        /**
         * VSim通知弹窗
         */
        int VSIM = 1;
        /**
         * 系统通知弹窗
         */
        int SYSTEM = 2;
    }

    /**
     * 构造方法
     *
     * @param promise Promise<Boolean>
     * @param title dialog title
     * @param dialogType dialog type
     */
    public NotificationDialog(Promise<Boolean> promise, String title, int dialogType) {
        // All configuration happens here, so the dialog is complete before show2 is called.
        createDialog(promise, title, dialogType);
    }

    /**
     * create dialog
     *
     * @param promole Promise<Boolean>
     * @param title dialog title
     * @param dialogType dialog type
     */
    private void createDialog(final Promise<Boolean> promole, String title, final int dialogType) {
        Logger.d(TAG, (Object) "createDialog begin.");
        final String neg = ResUtils.getString(R.string.setting_logout_cancel);
        final View contentView = ViewUtils.inflate(R.layout.notification_dialog);
        // On inflation failure the promise completes with false and no buttons or actions are set.
        // Callers can tell this apart from a user answer, which is always true.
        if (contentView == null) {
            Logger.e(TAG, "failed to inflate layout: notification_dialog");
            setPromiseResult(promole, false);
            return;
        }

        // SYSTEM selects the system title and every other type falls back to the VSIM one. A
        // non-empty title argument overrides it, so null or "" shows the default.
        String titleDefault = dialogType == DialogType.SYSTEM
                ? ResUtils.getString(R.string.noitfication_dialog_title_system)
                : ResUtils.getString(R.string.noitfication_dialog_title_vsim);
        TextView titleView = (TextView) ViewUtils
                .findViewById(contentView, R.id.notification_title, TextView.class);
        if (StringUtils.isEmpty(title)) {
            ViewUtils.setText(titleView, titleDefault);
        } else {
            ViewUtils.setText(titleView, title);
        }

        // Same rule as the title: only SYSTEM gets the system positive text, and all other types
        // get the common confirm text.
        String pos = dialogType == DialogType.SYSTEM
                ? ResUtils.getString(R.string.noitfication_dialog_positive_system)
                : ResUtils.getString(R.string.common_sure);
        setContentView(contentView);
        setPositiveText(pos);
        setNegativeText(neg);
        setPositiveTextColor2(ResUtils.getColor(R.color.coupondesc_usedbtn_textcolor));
        setNegativeTextColor2(ResUtils.getColor(R.color.h_emuiColor2));
        setPositiveBackground2(ResUtils.getDrawable(R.drawable.button_theme_bg_selector));
        setNegativeBackground2(ResUtils.getDrawable(R.drawable.button_theme_bg_left_selector));
        allowCancel(true);
        // Outside taps do not close the dialog, so the answer comes through the two buttons or the
        // key action below.
        allowCanceledOnTouchOutside(false);
        setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean handle() {
                onPositiveClick(promole, dialogType);
                return super.handle();
            }
        });
        setNegativeAction(new BaseDialog.OnAction() {
            @Override
            public boolean handle() {
                onNegativeClick(promole, dialogType);
                return super.handle();
            }
        });
        // The back key goes through onKeyBack, which completes the promise with true, the same as
        // the negative button.
        setKeyAction(new BaseDialog.OnAction() {
            @Override
            public boolean handle() {
                onKeyBack(promole, dialogType);
                return super.handle();
            }
        });
    }

    /**
     * positive click
     *
     * @param promise Promise<Boolean>
     */
    private void onPositiveClick(Promise<Boolean> promise, final int dialogType) {
        // SYSTEM turns on both switches, refreshes the switch UI, completes the promise, tells the
        // VSim service the switch changed and saves the time. VSIM does the same but shows a
        // success toast and does not notify the VSim service.
        if (dialogType == DialogType.SYSTEM) {
            Logger.i(TAG, "showSystemNotificationDialog onPosition");
            NotifySwitch.getInstance().switchReceiveNotify(true);
            NotifySwitch.getInstance().switchTravelHelper(true);
            UIServiceBusMethod.handleRefreshSwitchNotify();
            // Like the VSIM branch, a null promise is skipped by setPromiseResult.
            setPromiseResult(promise, true);
            VSim.getService().onNotifySwitchChanged();
            // Every handled path for a known type writes this timestamp, whichever button or key
            // ended the dialog.
            SkytoneSpManager.setShowNotifyDialogTime(System.currentTimeMillis());
        } else if (dialogType == DialogType.VSIM) {
            Logger.i(TAG, "showVSimNotificationDialog onPosition");
            NotifySwitch.getInstance().switchReceiveNotify(true);
            NotifySwitch.getInstance().switchTravelHelper(true);
            // showToast
            ToastUtils.show(R.string.enable_notify_switch_success);
            UIServiceBusMethod.handleRefreshSwitchNotify();
            setPromiseResult(promise, true);
            SkytoneSpManager.setShowNotifyDialogTime(System.currentTimeMillis());
        } else {
            Logger.w(TAG, "not this type dialog, positive click.");
        }
    }

    /**
     * negative click
     *
     * @param promise Promise<Boolean>
     * @param dialogType dialogtype
     */
    private void onNegativeClick(Promise<Boolean> promise, final int dialogType) {
        // Declining still completes the promise with true, so the result only says the dialog was
        // answered. No switch is changed on this path.
        if (dialogType == DialogType.SYSTEM || dialogType == DialogType.VSIM) {
            Logger.i(TAG, "showNotificationDialog onNegativeClick dialogType dialogType: " + dialogType);
            setPromiseResult(promise, true);
            SkytoneSpManager.setShowNotifyDialogTime(System.currentTimeMillis());
        } else {
            Logger.w(TAG, "not this type dialog, positive click.");
        }
    }

    /**
     * 返回键处理
     *
     * @param promise Promise<Boolean>
     * @param dialogType dialogtype
     */
    private void onKeyBack(Promise<Boolean> promise, final int dialogType) {
        // Unlike the two buttons, this path calls dismiss2 itself before saving the timestamp.
        if (dialogType == DialogType.SYSTEM || dialogType == DialogType.VSIM) {
            Logger.i(TAG, "showNotificationDialog onKeyBack dialogType:" + dialogType);
            setPromiseResult(promise, true);
            dismiss2();
            SkytoneSpManager.setShowNotifyDialogTime(System.currentTimeMillis());
        } else {
            Logger.w(TAG, "not this type dialog, positive click.");
        }
    }

    /**
     * set result to promise obj.
     *
     * @param promise Promise<Boolean>
     * @param res result
     */
    private void setPromiseResult(Promise<Boolean> promise, boolean res) {
        // A null promise is allowed and the result is simply dropped. The first complete argument
        // is 0 on every call.
        if (promise != null) {
            promise.complete(0, res);
        }
    }

    /**
     * Shows first and adjusts the buttons afterwards, returning this so callers keep the concrete
     * NotificationDialog type.
     */
    public NotificationDialog createDestroyCallback(Activity activity) {
        super.show2(activity);
        adjustButtonSize();
        return this;
    }

    /**
     * 调整弹窗按钮大小 size
     */
    private void adjustButtonSize() {
        // Gives both buttons the h_dialog_button_height height and margin_m horizontal margins. If
        // the dialog is not an AlertDialog, a button is missing, or the params are not
        // LinearLayout params, it logs and keeps the default layout.
        int margin = ResUtils.getDimensionPixelSize(R.dimen.margin_m);
        final AlertDialog dialog = ClassCastUtils.cast(getDialog2(), AlertDialog.class);
        if (dialog == null) {
            Logger.e(TAG, "loginButtonSize dialog is null");
            return;
        }

        Button posButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (posButton == null || negButton == null) {
            Logger.e(TAG, "posButton or negButton is null");
            return;
        }
        LinearLayout.LayoutParams posParams = ClassCastUtils.cast(posButton
                .getLayoutParams(), LinearLayout.LayoutParams.class);
        LinearLayout.LayoutParams negParams = ClassCastUtils.cast(negButton
                .getLayoutParams(), LinearLayout.LayoutParams.class);
        if (posParams == null || negParams == null) {
            Logger.e(TAG, "posParams or negParams is null");
            return;
        }
        posParams.height = negParams.height = ResUtils.getDimensionPixelSize(R.dimen.h_dialog_button_height);
        posParams.setMargins(margin, 0, margin, 0);
        negParams.setMargins(margin, 0, margin, 0);
        posButton.setLayoutParams(posParams);
        negButton.setLayoutParams(negParams);
    }
}
