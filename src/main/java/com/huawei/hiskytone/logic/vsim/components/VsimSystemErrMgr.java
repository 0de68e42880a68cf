/*
 * Singleton that keeps a persisted system-error flag and shows a dialog offering to reactivate the
 * virtual SIM. showSystemErrorTip stores the flag in SkytoneSpManager and dispatches event 26, and
 * checkSystemError repeats that tip while the stored flag is still set. showSystemErrorDialog
 * shows one dialog at a time, guarded by dialogShowing. Its buttons and the back key clear the
 * stored flag. On a connected network, the positive button shows a progress dialog while
 * ActivateVSimHelper runs and dismisses it when the result arrives.
 */
package com.huawei.hiskytone.logic.vsim.components;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ActivateVSimHelper;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Vsim system error notify control
 */
public final class VsimSystemErrMgr {
    private static final String TAG = "VsimSystemErrMgr";

    private static final VsimSystemErrMgr INSTANCE = new VsimSystemErrMgr();

    private SimpleDialog2 dialog;

    /**
     * Claimed by showSystemErrorDialog and released by the negative and positive click actions.
     */
    private final AtomicBoolean dialogShowing = new AtomicBoolean(false);

    private VsimSystemErrMgr() {

    }

    public static VsimSystemErrMgr getInstance() {
        return INSTANCE;
    }


    /**
     * check the systemError,show tip dialog if it is true
     */
    public void checkSystemError() {
        Logger2.debug(TAG, "checkSystemError");
        // The flag is persisted, so an error marked earlier is reported again on every check until
        // a dialog action clears it.
        if (SkytoneSpManager.isSystemError()) {
            showSystemErrorTip();
        }
    }

    /**
     * 设置为system error，显示提示
     * @param activity top activity
     */
    public void showSystemErrorDialog(BaseActivity activity) {
        // Atomic check and claim: a call made while the flag is already set returns without
        // showing anything.
        if(dialogShowing.getAndSet(true)){
            return;
        }
        // A still-visible older dialog is dismissed and dropped before a fresh one is built.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new SimpleDialog2().setTitle(ResourceUtils.getString(R.string.open_vsim_systemerror_new))
                .setPositiveText(ResourceUtils.getString(R.string.vsim_btn_undredge_new))
                .setNegativeText(ResourceUtils.getString(R.string.dialog_cancel));
        // The back key clears the stored system-error flag and returns false instead of the base
        // class result.
        dialog.setBackKeyAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                super.shouldDismiss();
                Logger2.debug(TAG, "systemErrorDialog onkey back.");
                SkytoneSpManager.setSystemError(false);
                return false;
            }
        });
        // Cancel clears the stored flag and releases dialogShowing, then defers to the base class
        // for its return value.
        dialog.setNegativeClickAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                SkytoneSpManager.setSystemError(false);
                //关闭弹框之后，重置显示标记
                dialogShowing.set(false);
                return super.shouldDismiss();
            }
        });

        dialog.setPositiveClickAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                SkytoneSpManager.setSystemError(false);
                //关闭弹框之后，重置显示标记
                dialogShowing.set(false);
                // With no connection, a short toast is shown and activation is skipped. The stored
                // flag and dialogShowing were already reset above.
                if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                    ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
                    return super.shouldDismiss();
                }
                // Not cancelable, so the progress dialog stays up until the activation callback
                // dismisses it.
                ProgressDialogBuilder progressDialog =
                        new ProgressDialogBuilder().setCancelable(false)
                                .setTitle(ResourceUtils.getString(R.string.oiis_openning_tips_global_traffic));
                progressDialog.show2(activity);
                // The callback runs through a MainThreadCallback and dismisses the progress dialog
                // for any result. The Integer result itself is not inspected.
                new ActivateVSimHelper().activateWithTips()
                        .setCallback(new MainThreadCallback<Integer>() {

                    @Override
                    public void onResult(AsyncTasks.TaskResult<Integer> result) {
                        progressDialog.dismiss();
                    }
                });
                return super.shouldDismiss();
            }
        });
        dialog.show2(activity);
    }

    /**
     * 标记为system error，并通知显示提示
     */
    public void showSystemErrorTip() {
        Logger2.debug(TAG, "showSystemErrorTip");
        // The flag is stored before the event is sent, so listeners and later checkSystemError
        // calls see it set.
        SkytoneSpManager.setSystemError(true);
        EventDispatcher.getInstance().notifyEvent(26, null);
    }


}
