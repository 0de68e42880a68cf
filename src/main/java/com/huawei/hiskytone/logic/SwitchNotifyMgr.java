/*
 * Decides whether to show the notification-switch guide dialog or hand off to
 * NetReliabilityDialogMgr, and reports the outcome through a Promise. startToShowGuideDialog
 * checks the guide dialog's rate-limit window first and, when it allows, shows a progress dialog
 * and runs the decision runnable on GlobalExecutor. The runnable dismisses that progress dialog,
 * takes the top activity, and shows a NotificationDialog on the UI thread when VSim is not running
 * or either notify switch is off. Otherwise it tries NetReliabilityDialogMgr, and completes the
 * promise with false if that does not take over. When the guide dialog is rate-limited, the
 * travel-switch check runs instead, if its own window allows.
 */
package com.huawei.hiskytone.logic;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.service.notify.NotifySwitch;
import com.huawei.hiskytone.ui.SearchCountryActivity;
import com.huawei.hiskytone.ui.dialog.NetReliabilityDialogMgr;
import com.huawei.hiskytone.ui.dialog.NotificationDialog;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.widget.dialog.NoTextProgressDialog;

/**
 * 开关引导需弹框
 *
 */
public class SwitchNotifyMgr {
    private static final SwitchNotifyMgr instance = new SwitchNotifyMgr();

    /**
     * 获取实例
     *
     * @return SwitchNotifyMgr实例
     */
    public static SwitchNotifyMgr getInstance() {
        return instance;
    }

    /**
     * 展示弹框
     *
     * @param notifyDialog 弹框
     * @param source 来源
     * @return whether accept case
     */
    public Promise<Boolean> submitDialog(NoTextProgressDialog notifyDialog, final String source) {
        // Returned at once; the decision runs later on a GlobalExecutor thread.
        Promise<Boolean> promise = new Promise<Boolean>();
        GlobalExecutor.getInstance4().submit(createDialogRunnable(promise, notifyDialog, source));
        return promise;
    }

    public Promise<Boolean> showDialog(NoTextProgressDialog notifyDialog) {
        return submitDialog(notifyDialog, null);
    }

    private static Runnable createDialogRunnable(final Promise<Boolean> promise,
                                                 final NoTextProgressDialog progressDialog, final String source) {
        return new Runnable() {
            @Override
            public void run() {
                // Closes the progress dialog that checkAcceptSwitch shows, before any decision is
                // made.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                final BaseActivity activity = BaseActivity.getTopActivity();
                if (!BaseActivity.isValid(activity)) {
                    Logger.info("SwitchNotifyMgr", "activity is invalid.");
                    return;
                }
                //SearchCountryActivity 需设置 EMUI 主题
                if (activity instanceof SearchCountryActivity) {
                    Logger.info("SwitchNotifyMgr", "activity is SearchCountryActivity.");
                    // getIdentifier returns 0 when no such style exists, so the theme is set only
                    // when the resource is present.
                    int basicTheme = ContextUtils.getApplicationContext2().getResources()
                            .getIdentifier("androidhwext:style/Theme.Emui", null, null);
                    if (basicTheme != 0) {
                        activity.setTheme(basicTheme);
                    }
                }

                // With VSim running, the guide dialog appears only if receiving notifications or
                // the travel helper is switched off.
                if (VSim.getInstance().isRunning()) {
                    if (!NotifySwitch.getInstance().isReceiveNotifyOn()
                            || !NotifySwitch.getInstance().isTravelHelperOn()) {
                        Logger.info("SwitchNotifyMgr", "getRunnable accept is turn off");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new NotificationDialog(promise, source, 1)
                                        .createDestroyCallback(activity);
                            }
                        });
                    } else {
                        {// travel switch
                            // The reliability dialog is tried only outside its own interval; when
                            // doBusiness returns true, this runnable returns without completing
                            // the promise itself.
                            if (!NetReliabilityDialogMgr.getInstance().isInIntervalTime()) {
                                if (NetReliabilityDialogMgr.doBusiness(promise,
                                        BaseActivity.getTopActivity())) {
                                    return;
                                }
                            }
                            // No dialog was shown on this path, so the promise completes with
                            // false.
                            promise.complete(0, false);
                        }
                    }
                } else {
                    // With VSim not running, the guide dialog is shown whatever the switch states
                    // are.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new NotificationDialog(promise, source, 1)
                                    .createDestroyCallback(activity);
                        }
                    });
                }
            }
        };
    }

    /**
     * 判断间隔时间内是否需要弹框
     *
     * @return 间隔时间是否弹框
     */
    public boolean isInIntervalTime() {
        // The threshold is in seconds and defaults to 86400 when no cached params exist. Example:
        // with 86400, the limit is 86400000 ms, so a dialog last shown 3 hours ago (10800000 ms)
        // is still inside the window and the method returns true.
        ServiceParamsCache cache = ServiceParamsCache.restoreFromPreference();
        ServiceParams params = (ServiceParams) cache.getStale();
        long thresh = 86400L;
        if (params != null) {
            thresh = params.getSwitchSettingNotifyInterval();
        }
        long interval = System.currentTimeMillis() - SkytoneSpManager.getShowNotifyDialogTime();
        Logger.info("SwitchNotifyMgr", "isInIntervalTime diff: " + interval + ", threshold: "
                + thresh * 1000);
        // An interval exactly equal to the threshold still counts as inside the window.
        if (interval <= thresh * 1000) {
            Logger.info("SwitchNotifyMgr", "in interval time, do nothing");
            return true;
        }
        return false;
    }

    /**
     * 开始展示开关弹框
     */
    public void startToShowGuideDialog(String source) {
        // The accept-switch guide takes priority; the travel switch is checked only when the guide
        // dialog is inside its rate-limit window.
        if (!isInIntervalTime()) {
            Logger.info("SwitchNotifyMgr", "startToShowGuideDialog accept switch");
            checkAcceptSwitch(source);
        } else if (!NetReliabilityDialogMgr.getInstance().isInIntervalTime()) {
            Logger.info("SwitchNotifyMgr", "startToShowGuideDialog travel switch");
            checkTravelSwitch();
        }
    }

    private void checkAcceptSwitch(String source) {
        // Non-cancelable, so the user cannot dismiss it before the background runnable closes it.
        NoTextProgressDialog notifyDialog = new NoTextProgressDialog();
        notifyDialog.setCancelable(false);
        notifyDialog.show(BaseActivity.getTopActivity());
        submitDialog(notifyDialog, source);
    }

    private void checkTravelSwitch() {
        // Shown on the top activity and passed to NetReliabilityDialogMgr.startCheck.
        NoTextProgressDialog dialog = new NoTextProgressDialog();
        dialog.setCancelable(false);
        dialog.show(BaseActivity.getTopActivity());
        NetReliabilityDialogMgr.getInstance().startCheck(dialog, false, false);
    }
}
