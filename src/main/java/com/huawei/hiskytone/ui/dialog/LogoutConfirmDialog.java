/*
 * Builds and shows a logout confirmation dialog with a checkbox for keeping the background service
 * running. The checkbox listener copies its state into allowBackground, both buttons report that
 * state to analytics, and only confirm passes it to the action from setConfirmAction. The message
 * switches to another text when VSim is unsupported or disabled. Because confirmAction is read
 * when confirm is tapped, it can be set before or after showLogoutDialog, as long as that happens
 * before the tap.
 */
package com.huawei.hiskytone.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.MyReportBean;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.EmuiBuildVersion;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 注销弹框
 */
public class LogoutConfirmDialog {
    private static final String TAG = "LogoutConfirmDialog";

    /**
     * Receives allowBackground on confirm; when it is null, confirm only reports and dismisses.
     */
    private Action1<Boolean> confirmAction;
    private CheckBox backgroundServiceCheckBox;
    /**
     * Written only by the checkbox listener, so it stays false if the layout has no checkbox.
     */
    private boolean allowBackground;
    private BaseActivity activity;

    public LogoutConfirmDialog(@NonNull BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示注销弹窗
     */
    public void showLogoutDialog() {
        final View view = ViewUtils.inflateViewById(R.layout.logout_dialog);
        if (view == null) {
            Logger.error(TAG, "failed to inflate layout: logout_dialog");
            return;
        }
        // The checkbox is kept in a field because the gravity runnable reads it after layout.
        backgroundServiceCheckBox = ViewUtils.findViewOfType(view, R.id.logout_checkbox,
                CheckBox.class);
        Logger.debug(TAG, "bgServiceCheckBox:" + backgroundServiceCheckBox);
        if (backgroundServiceCheckBox != null) {
            backgroundServiceCheckBox.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    Logger.debug(TAG, "allow backgroud checkbox:" + isChecked);
                    allowBackground = isChecked;
                }
            });
            // Checked after the listener is attached so that a change to checked also sets
            // allowBackground to true.
            backgroundServiceCheckBox.setChecked(true);
            // Posted so the check runs after layout; before that getLineCount does not yet reflect
            // the wrapped label.
            backgroundServiceCheckBox.post(createGravityRunnable());
        }

        // Extra top padding applies only from EMUI 5 up to, but not including, Android P.
        if (EmuiBuildVersion.isEmui5OrLater() && !EmuiBuildVersion.isAndroidPOrLater()) {
            final int padding = ResUtils.getDimensionPixelSize2(R.dimen.padding_l);
            ViewUtils.findViewOfType(view, R.id.logout_linear, LinearLayout.class)
                    .setPadding(0, padding, 0, 0);
        }

        // If either VSim support or VSim enablement is missing, the message is replaced with the
        // alternative logout text.
        if (!VSimContext.getInstance().isVSimSupported() || !VSim.getInstance().isVSimEnabled()) {
            final TextView tvLogoutMsg = ViewUtils.findViewOfType(view, R.id.logout_message, TextView.class);
            if (tvLogoutMsg == null) {
                Logger.debug(TAG, "tvLogoutMsg is null");
            } else {
                tvLogoutMsg.setText(R.string.setting_logout_content_new_pure);
            }
        }

        // allowCancel(false) so the dialog closes only through its two buttons, and each close is
        // reported.
        SimpleDialog dialog = new SimpleDialog()
                .setTitle3(ResUtils.getString5(R.string.setting_logout_title))
                .setContentView(view)
                .setNegativeText(ResUtils.getString5(R.string.setting_logout_cancel))
                .setPositiveText(ResUtils.getString5(R.string.setting_logout_confirm))
                .allowCancel(false);
        dialog.setNegativeAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                // Cancel reports res 0 with the checkbox state as 1 or 0, and logout is not
                // performed.
                int isChecked = allowBackground ? 1 : 0;
                HiAnalyticsReport.getInstance().onEvent(new MyReportBean()
                        .withPageName("hiskytone_action_settings_exit_confirm")
                        .setRes(0)
                        .setBgProcRunChecked(isChecked));
                return super.shouldDismiss();
            }
        });
        dialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.debug(TAG, "showLogoutDialog onPosition");
                Logger.info(TAG, "onConfirmed isChecked:" + allowBackground);
                int isChecked = allowBackground ? 1 : 0;
                // Confirm reports res 1 with the same checkbox flag before handing the choice to
                // confirmAction.
                HiAnalyticsReport.getInstance().onEvent(new MyReportBean()
                        .withPageName("hiskytone_action_settings_exit_confirm")
                        .setRes(1)
                        .setBgProcRunChecked(isChecked));
                if (confirmAction != null) {
                    confirmAction.perform(allowBackground);
                }
                return super.shouldDismiss();
            }
        });
        dialog.show2(activity);
    }

    public void setConfirmAction(Action1<Boolean> confirmAction) {
        this.confirmAction = confirmAction;
    }

    /**
     * A label that wraps to more than one line gets TOP gravity so the box lines up with its first
     * line; a single-line label is centred vertically.
     */
    private Runnable createGravityRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                if (backgroundServiceCheckBox.getLineCount() > 1) {
                    backgroundServiceCheckBox.setGravity(Gravity.TOP);
                    Logger.debug(TAG, "setGravity top");
                } else {
                    backgroundServiceCheckBox.setGravity(Gravity.CENTER_VERTICAL);
                    Logger.debug(TAG, "setGravity center");
                }
            }
        };
    }
}
