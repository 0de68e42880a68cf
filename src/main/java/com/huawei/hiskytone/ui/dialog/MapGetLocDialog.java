/*
 * Shows a single non-cancelable location-consent dialog and reports the user's choice through a
 * Handler. One process-wide instance holds the current dialog, a showing flag and the state of the
 * agree checkbox, which starts checked. Permit stores the checkbox state through WlanSpManager,
 * turns location on in NotifySwitch and sends message 100; forbid turns location off and sends
 * 101. dismiss closes any open dialog and clears the showing flag.
 */
package com.huawei.hiskytone.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.base.service.notify.NotifySwitch;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MapGetLocDialog {

    private static MapGetLocDialog INSTANCE = new MapGetLocDialog();

    /**
     * Flags that a dialog is being built or shown; dismiss resets it to false, and so does a
     * missing window.
     */
    private volatile AtomicBoolean showing = new AtomicBoolean(false);

    private Dialog agreeDialog;

    /**
     * Mirrors the checkbox. Only the permit action reads it, so forbid never stores it.
     */
    private boolean agreeChecked = false;

    private MapGetLocDialog() {
    }

    public static MapGetLocDialog getInstance() {
        return INSTANCE;
    }

    public void showAgreeLocDialog(final Activity activity, final Handler handler) {
        // The activity is only checked for being alive; the dialog itself is built on
        // BaseActivity.getTopActivity().
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (showing.compareAndSet(false, true)) {
            // Closes any dialog left from an earlier call before a new one is built.
            dismiss();

            // Initialize the view
            View dialogView = ViewUtils.inflate(R.layout.map_agree_dialog);

            SimpleDialog builder = new SimpleDialog(BaseActivity.getTopActivity())
                    .setView(dialogView)
                    .setCancelable(false)
                    .setTitle(ResUtils.getString(R.string.wlan_dialog_title))
                    .setPositiveText(ResUtils.getString(R.string.common_permit))
                    .setNegativeText(ResUtils.getString(R.string.common_forbid));
            builder.setPositiveAction(new BaseDialog.OnAction() {
                @Override
                public boolean onAction() {
                    WlanSpManager.getInstance().setAgreeLocation(agreeChecked);
                    NotifySwitch.getInstance().setLocationEnabled(true);
                    // Message 100 reports a permit to the handler; the method then returns
                    // whatever the base OnAction returns.
                    handler.sendEmptyMessage(100);
                    return super.onAction();
                }
            });
            builder.setNegativeAction(new BaseDialog.OnAction() {
                @Override
                public boolean onAction() {
                    NotifySwitch.getInstance().setLocationEnabled(false);
                    handler.sendEmptyMessage(101);
                    return super.onAction();
                }
            });
            builder.show();
            agreeDialog = builder.getDialog();
            // show() must run before getDialog() and getWindow(). If the window is missing, the
            // flag is cleared so a later call can try again, and the layout and checkbox steps are
            // skipped.
            if (agreeDialog.getWindow() == null) {
                showing.set(false);
                Logger.i("MapGetLocDialog", "showAgreeLocDialog getwindow is null");
                return;
            }
            // 设置对话框属性
            WindowManager.LayoutParams targetParams = agreeDialog.getWindow().getAttributes();
            if (targetParams == null) {
                targetParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            // On large screens the width is capped at dialog_max_width; otherwise it fills the
            // parent. The horizontal margin applies in both cases.
            targetParams.width = ScreenUtils.isLargeScreen()
                    ? ResUtils.getDimensionPixelSize(R.dimen.dialog_max_width)
                    : WindowManager.LayoutParams.MATCH_PARENT;
            targetParams.horizontalMargin = ResUtils.getDimensionPixelSize(R.dimen.margin_l);
            agreeDialog.getWindow().setAttributes(targetParams);

            CheckBox checkBox = ViewUtils.findViewById(agreeDialog.getWindow(), R.id.agree_checkbox, CheckBox.class);
            if (checkBox != null) {
                checkBox.setOnCheckedChangeListener(checkedListener);
                // The listener is attached before setChecked(true), so agreeChecked follows the
                // checkbox. The field is also set directly because the checkbox may not be found.
                checkBox.setChecked(true);
            }
            agreeChecked = true;
        }
    }

    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            agreeChecked = isChecked;
        }
    };

    public void dismiss() {
        if (agreeDialog != null) {
            agreeDialog.dismiss();
            agreeDialog = null;
        }
        showing.set(false);
    }

}
