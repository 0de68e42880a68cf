/*
 * Answers the authorization check for the China flavor with an asynchronous Boolean task that
 * always finishes with true, so it never blocks the caller's flow. When the result is not to be
 * shown, or the activity is null, the task finishes at once. On systems above Pie that are
 * overseas on mobile data, a roaming tip dialog is shown, and the task finishes only after the
 * dialog is dismissed. In every other case the automatic roaming switch-off is run in the
 * background, and the task finishes at once.
 */
package com.huawei.hiskytone.controller.impl.roam;

import android.app.Activity;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.behaviour.report.OrderManageReport.RoamingDialogAction;
import com.huawei.hiskytone.behaviour.report.OrderManageReport.RoamingDialogScene;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.userauth.view.dialog.RoamingTipDialog;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.AuthChecker;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2.ClickAction2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * CheckRoamingService 实现 china版本检查Roaming
 */
@HiSkyToneFlavor(region = Region.CHINA)
@HubService(group = AuthChecker.class)
public class CheckRoamingServiceImpl implements AuthChecker {

    private static final String TAG = "CheckRoamingServiceImpl";

    @Override
    public AsyncTasks<Boolean> checkAuthAsync(Activity activity, boolean showResult) {
        // The same task object is returned on every path, and each path must call finish(0, true)
        // on it, directly or through the dismiss callback.
        final AsyncTasks<Boolean> task = new AsyncTasks<>();
        // If there is no activity to host a dialog, or the caller does not want a result shown,
        // the roaming check is skipped.
        if (activity == null || !showResult) {
            task.finish(0, true);
            return task;
        }
        // Q以前的版本不检查漫游
        if (SysUtils.isAbovePie()) {
            boolean isRoam = VSimManager2.getApi().isOverseaAndMobileConnected();
            Logger2.info(TAG, " isOverseaAndMobileConnected : " + isRoam);
            if (isRoam) {
                final RoamingTipDialog roamingTipDialog = new RoamingTipDialog();
                // Only the confirm button disables data roaming; the result is logged,
                // CONFIRM_CLOSE is reported, and the dismiss decision is left to the base action.
                roamingTipDialog.setPositiveAction(new ClickAction2() {
                    @Override
                    public boolean shouldDismiss() {
                        Logger2.info(TAG, "call onPositiveClick");
                        Logger2.info(TAG,
                                "disableDataRoaming: " + VSimManager2.getApi().disableDataRoaming());
                        OrderManageReport.reportRoamingDialogClick(RoamingDialogScene.PAYMENT,
                                RoamingDialogAction.CONFIRM_CLOSE);
                        return super.shouldDismiss();
                    }
                });
                // The later button only reports LATER and leaves data roaming as it is.
                roamingTipDialog.setNegativeAction(new ClickAction2() {
                    @Override
                    public boolean shouldDismiss() {
                        Logger2.info(TAG, "call onNegativeClick");
                        OrderManageReport.reportRoamingDialogClick(RoamingDialogScene.PAYMENT,
                                RoamingDialogAction.LATER);
                        return super.shouldDismiss();
                    }
                });
                // The task is completed from the dismiss callback, not from a click, so the caller
                // waits until the dialog is gone whichever button closed it.
                roamingTipDialog.addDismissAction((Boolean value) -> completeWithTrue(task, value));
                roamingTipDialog.show2(activity);
                OrderManageReport.reportRoamingDialogShow(RoamingDialogScene.PAYMENT);
            } else {
                // The roaming switch-off runs on the default executor, while the task finishes
                // immediately without waiting for it.
                VSimApiExecutor.createDefault().executeVoid(CheckRoamingServiceImpl::logDisableRoam);
                task.finish(0, true);
            }
        }else {
            Logger2.debug(TAG, "lower Q version, not checkRoamingAction");
            task.finish(0, true);
        }
        return task;
    }

    /**
     * The dismiss value is ignored, so a dialog outcome never turns the check into false.
     */
    private static void completeWithTrue(AsyncTasks<Boolean> task, Boolean value) {
        task.finish(0, true);
    }

    /**
     * disableDataRoamingAuto is called while the log message is built, so it runs even when debug
     * output is off.
     */
    private static void logDisableRoam(SwitchHandler handler) {
        Logger2.debug(TAG, "isDisableRoam: " + handler.disableDataRoamingAuto());
    }
}
