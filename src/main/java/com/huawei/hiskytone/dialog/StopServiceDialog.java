/*
 * Asks whether to stop the service and offers a checkbox for also clearing cloud data. The
 * checkbox listener keeps cloudDataChecked current. A positive click writes that choice to
 * SkytoneSpManager and then branches. If the box is ticked, it opens StopServiceConfirmDialog,
 * which adds an account check. If not, it calls LogoutTool.stopService directly behind a progress
 * dialog.
 */
package com.huawei.hiskytone.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.controller.impl.logout.LogoutTool;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.BaseDialog2.ClickAction2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils;

import java.util.Optional;

/**
 * 关闭服务弹窗
 */
public class StopServiceDialog extends SimpleDialog2 {
    private static final String TAG = "StopServiceDialog";

    private static final long CLICK_INTERVAL_MS = 500L;

    private final BaseActivity activity;

    /**
     * Time of the last accepted positive click; starting at 0 lets the first click through.
     */
    private long lastClickTime = 0L;

    /**
     * Mirrors the checkbox and is changed only by onCloudDataCheckedChanged. If the checkbox view
     * is not found, it stays false and every positive click takes the direct stop path.
     */
    private boolean cloudDataChecked;

    /**
     * 构造方法
     *
     * @param activity activity
     */
    public StopServiceDialog(BaseActivity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        Logger.info(TAG, "initDialog");
        View mView = ViewUtils2.inflateView(R.layout.stop_service_dialog);
        // When findViewOfType yields null, no listener is bound and the choice cannot change.
        Optional.ofNullable(ViewUtils2.findViewOfType(mView, R.id.clear_cloud_data,
                CheckBox.class)).ifPresent(this::bindCloudDataCheckBox);

        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setMessage(ResourceUtils.getString(R.string.about_stop_service));
        setContentView(mView);
        setNegativeText(ResourceUtils.getString(R.string.dialog_cancel));
        setPositiveText(ResourceUtils.getString(R.string.about_stop_service_dialog_positive));
        setPositiveAction(getPositiveAction());
        setNegativeAction(getNegtiveAction());
        // Resets the stored flag each time the dialog is built, so a value from an earlier dialog
        // does not linger when the user cancels.
        SkytoneSpManager.setClearCloudDataChecked(false);
    }

    /**
     * Same non-sliding 500 ms window as in the confirm dialog; a rejected click does not move
     * lastClickTime.
     */
    private boolean checkClickInterval() {
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }

    private ClickAction2 getNegtiveAction() {
        return new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "getNegtiveAction");
                StopServiceDialog.this.dismiss();
                return super.shouldDismiss();
            }
        };
    }

    private ClickAction2 getPositiveAction() {
        return new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "getPositiveAction");
                if (!checkClickInterval()) {
                    Logger.info(TAG, "onPositiveClick, click frequently");
                    return false;
                }

                // Stored before branching, so the flag holds the user's choice on both paths, even
                // when the activity check below aborts.
                SkytoneSpManager.setClearCloudDataChecked(cloudDataChecked);
                // 删除云存数据
                if (cloudDataChecked) {
                    // Returning false keeps this dialog open instead of showing a second dialog on
                    // an activity that is no longer alive.
                    if (!ActivityUtils.isActivityAlive(activity)) {
                        Logger.error(TAG, "getPositiveAction, activity is invalid");
                        return false;
                    }

                    Logger.info(TAG, "show StopServiceConfirmDialog");
                    // From here on, the confirm dialog handles verification and stopping; this
                    // dialog still dismisses through the return at the end.
                    StopServiceConfirmDialog mStopServiceConfirmDialog =
                            new StopServiceConfirmDialog(activity);
                    mStopServiceConfirmDialog.show2(activity);
                } else {
                    Logger.info(TAG, "start stopService");
                    ProgressDialogBuilder progressDialog = new ProgressDialogBuilder()
                            .setTitle(ResourceUtils.getString(R.string.setting_logout_progress));
                    progressDialog.show2(activity);
                    // The Boolean outcome is ignored; the progress dialog closes on any completion
                    // of the task.
                    LogoutTool.stopService()
                            .onComplete(new MainThreadCallback<Boolean>() {
                                @Override
                                public void onResult(TaskResult<Boolean> result) {
                                    BaseDialog2 dialog = progressDialog;
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                }
                return super.shouldDismiss();
            }
        };
    }

    /**
     * The only place that updates cloudDataChecked, so the positive action always sees the
     * checkbox's last reported state.
     */
    private void onCloudDataCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Logger.info(TAG, "cloudDataCheckBox isChecked:" + isChecked);
        this.cloudDataChecked = isChecked;
    }

    private void bindCloudDataCheckBox(CheckBox cloudDataCheckBox) {
        cloudDataCheckBox.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> StopServiceDialog.this.onCloudDataCheckedChanged(compoundButton,
                        isChecked));
    }

}
