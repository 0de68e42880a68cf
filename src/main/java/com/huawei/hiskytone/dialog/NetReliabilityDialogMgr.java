/*
 * Decides whether to ask the user to turn on network reliability and grant location permission,
 * shows that prompt, and reports the outcome through an AsyncTasks<Boolean>. requestShow stores
 * two flags in the singleton, then on GlobalExecutor closes the waiting dialog and calls
 * checkAndShow with the current activity. checkAndShow shows the prompt only when the permission
 * or the switch is missing; otherwise it completes the task with false. Accept, cancel and back
 * all complete the task with true, record the show time in preferences and, for connect-page
 * requests, report analytics. shouldShow separately gates the prompt on VSim support and on the
 * elapsed time since it was last shown.
 */
package com.huawei.hiskytone.dialog;

import androidx.annotation.NonNull;

import com.huawei.hicloud.easy.permission.PermissionGranter;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.service.notify.NotifySwitchManager;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ConnectResultEvent;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.widget.dialog.WaitingDialog;

/**
 * 网络可靠性弹窗管理类
 */
public class NetReliabilityDialogMgr {
    private static final String TAG = "NetReliabilityDialogMgr";
    private static final NetReliabilityDialogMgr INSTANCE = new NetReliabilityDialogMgr();
    /**
     * Set by each requestShow call; it picks the prompt title and the analytics "from" value (1
     * when set, 0 otherwise).
     */
    private boolean mShockTipsEnabled;
    /**
     * Set by each requestShow call; when false, recordHiAnalyticReport sends nothing.
     */
    private boolean mFromConnectPage;

    private NetReliabilityDialogMgr() {
    }

    /**
     * 通知任务结果
     *
     * @param future 返回的任务
     * @param isOk   是否开启
     */
    private void notifyResult(AsyncTasks<Boolean> future, boolean isOk) {
        // A null task is ignored, so the click handlers can run without a waiting caller.
        if (future != null) {
            future.complete(0, isOk);
        }
    }

    /**
     * 检查定位权限和网络可靠性开关，需要时显示弹窗
     *
     * @param task     任务接口
     * @param activity 显示网络可靠性弹窗的Activity
     */
    public static boolean checkAndShow(
        AsyncTasks<Boolean> task, BaseActivity activity, String startChannel, String fromPage) {
        // Permission is checked first: missing permission shows the prompt with hasPermission
        // false, whatever the switch state. With permission granted and the switch off, the prompt
        // is shown with hasPermission true. When both are present, nothing is shown.
        boolean hasLocationPermission =
            PermissionService.get().isModuleGranted(PermissionModule.LOCATION);
        boolean isNetReliabilityOpen = SwitchManager.get().isSwitchOn(AppSwitchType.NETWORKRELIABILITY);
        Logger2.info(TAG, "doBusiness hasPermission: " + hasLocationPermission
            + ", turnOn: " + isNetReliabilityOpen);
        if (!hasLocationPermission) {
            getInstance().showDialog(task, false, activity, startChannel, fromPage);
            return true;
        } else if (!isNetReliabilityOpen) {
            getInstance().showDialog(task, true, activity, startChannel, fromPage);
            return true;
        }

        // Completing with false and returning false means no prompt was needed; callers read true
        // as meaning a prompt is now on screen.
        task.complete(0, false);
        return false;
    }

    @NonNull
    private BaseDialog2.ClickAction2 createCancelHandler(
        AsyncTasks<Boolean> future, SimpleDialog2 dialog, String startChannel, String fromPage) {
        // Used for both the negative button and the back key, so both give the same result and
        // record the same show time.
        return new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                recordHiAnalyticReport(false, startChannel, fromPage);
                // Cancelling also completes the task with true; only the analytics result value (2
                // for cancel, 1 for accept) tells the two apart.
                notifyResult(future, true);
                dialog.dismiss();
                // 点击取消或返回键，记录展示时间
                SkytoneSpManager.setShowNetReliabilityDialogTime(System.currentTimeMillis());
                return super.shouldDismiss();
            }
        };
    }

    public static NetReliabilityDialogMgr getInstance() {
        return INSTANCE;
    }

    @NonNull
    private BaseDialog2.ClickAction2 createConfirmHandler(
        BaseActivity activity, AsyncTasks<Boolean> future, boolean hasPermission,
        String startChannel, String fromPage) {
        // Accepting reports the choice, turns the reliability switch on, refreshes the secondary
        // switch notification, requests location permission if it was missing, records the show
        // time and completes the task with true.
        return new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.debug(TAG, "showNetReliabilityDialog onPositive");

                recordHiAnalyticReport(true, startChannel, fromPage);

                // Accepting turns the network reliability switch on, and asks for the location
                // permission when it is missing.
                NotifySwitchManager.getInstance().setNetworkReliability(true);
                UIServiceBusMethod.handleRefreshSwitchNotifySecondary();
                // The permission request is made only when the prompt was opened for missing
                // permission; when the switch was the only thing off, turning it on is enough.
                if (!hasPermission) {
                    PermissionService.get().requestPermission(PermissionGranter.of(activity), true);
                }

                // 点击同意，记录一次展示时间
                SkytoneSpManager.setShowNetReliabilityDialogTime(System.currentTimeMillis());

                // 开启后通知任务成功
                NetReliabilityDialogMgr.this.notifyResult(future, true);
                return super.shouldDismiss();
            }
        };
    }

    private static Runnable createDialogRunnable(
        AsyncTasks<Boolean> task,
        WaitingDialog dialog,
        String startChannel, String fromPage) {
        // Runs on GlobalExecutor: it dismisses the waiting dialog, if one was given, before
        // deciding, so the waiting dialog and the prompt are not shown together.
        return new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    BaseDialog2 tmp = dialog;
                    tmp.dismiss();
                }
                // The prompt is attached to whichever BaseActivity the activity stack reports at
                // run time, not to one captured when requestShow was called.
                BaseActivity activity = ActivityStack.getBaseActivity();
                boolean ret = checkAndShow(task, activity, startChannel, fromPage);
                if (ret) {
                    return;
                }
                // When checkAndShow returns false it has already completed the task with false,
                // and this completes it again with the same value.
                task.complete(0, false);
            }
        };
    }

    /**
     * The interval is taken as seconds and compared in milliseconds. With no cached parameters it
     * is 604800 s, giving a threshold of 604,800,000 ms (7 days). A prompt last recorded 3 days
     * ago (259,200,000 ms elapsed) is still inside the interval and returns false; once the
     * elapsed time exceeds the threshold it returns true. An elapsed time exactly equal to the
     * threshold still counts as inside the interval.
     */
    private boolean isIntervalExpired() {
        ServiceParams param = ServiceParamsCache.getInstance().getServiceParams();
        long serviceParamsTime =
            param == null ? 604800L : param.getNetReliabilityInterval();
        // 获取保存的时间
        long preRecordTime = SkytoneSpManager.getShowNetReliabilityDialogTime();
        // 计算当前时间跟记录时间的时间差
        long intervalTime = System.currentTimeMillis() - preRecordTime;
        long longTime = serviceParamsTime * 1_000L;
        Logger2.info(TAG, "isInIntervalTime diff: " + intervalTime + ", threshold: " + longTime);

        // 时间差大于间隔就是过期了
        if (intervalTime > longTime) {
            return true;
        }

        Logger2.info(TAG, "in interval time, do nothing");
        return false;
    }

    /**
     * Reports only when the request came from the connect page. The event result is 1 for accept
     * and 2 for cancel or back, together with the start channel and page passed in.
     */
    private void recordHiAnalyticReport(boolean isOpen, String startChannel, String fromPage) {
        Logger2.info(TAG, "recordHiAnalyticReport");
        if (!mFromConnectPage) {
            Logger2.info(TAG, "recordHiAnalyticReport not from Connect Page");
            return;
        }

        ConnectResultEvent result = new ConnectResultEvent();
        result.setEventName("hiskytone_action_connect_pop_location");
        result.setFrom(mShockTipsEnabled ? 1 : 0);
        result.setResult(isOpen ? 1 : 2);
        result.setStartChannel(startChannel).setFromPage(fromPage);
        HiAnalyticsReporter.getInstance().setCommonParams(result);
    }

    /**
     * 判断是否需要显示网络可靠性弹窗
     *
     * @return 是否需要显示网络可靠性弹窗
     */
    public boolean shouldShow() {
        // VSim support is checked first, so the interval and preferences are not read on devices
        // without VSim.
        return VSimContext.getInstance().isSupportVSim() && isIntervalExpired();
    }

    /**
     * 异步检查并显示网络可靠性弹窗
     *
     * @param dialog          需要显示的等待框
     * @param shockTipsEnabled 是否为震动情况下弹窗
     * @param fromConnectPage 是否是从连接页提示开启
     * @return task 返回的异步任务
     */
    public AsyncTasks<Boolean> requestShow(
        WaitingDialog dialog, boolean shockTipsEnabled, boolean fromConnectPage,
        String startChannel, String fromPage) {
        // These flags live in the singleton and are overwritten by every request, so an earlier
        // prompt still on screen uses the latest values for its analytics.
        mShockTipsEnabled = shockTipsEnabled;
        mFromConnectPage = fromConnectPage;

        AsyncTasks<Boolean> task = new AsyncTasks<>();
        // The task is returned before the check runs; callers must wait on it rather than assume a
        // prompt has appeared.
        GlobalExecutor.getInstance().submit(createDialogRunnable(task, dialog, startChannel, fromPage));

        return task;
    }

    /**
     * 显示网络可靠性弹窗
     *
     * @param future   需要通知结果的任务
     * @param activity 需要显示网络可靠性弹窗的Activity
     */
    public void showDialog(AsyncTasks<Boolean> future, boolean hasPermission, BaseActivity activity,
        String startChannel, String fromPage) {
        Logger2.info(TAG, "showNetReliabilityDialog hasPermission: " + hasPermission);

        String title = mShockTipsEnabled ? ResourceUtils.getString(R.string.close_net_ability_tips_shock)
            : ResourceUtils.getString(R.string.close_net_ability_tips_new);

        SimpleDialog2 dialog =
            new SimpleDialog2()
                .setMessage(ResourceUtils.getString(R.string.net_connect_pro_new))
                .setTitle(title)
                .setNegativeText(ResourceUtils.getString(R.string.setting_logout_cancel))
                .setPositiveText(ResourceUtils.getString(R.string.user_accept))
                .setCancelable(true)
                .setCanceledOnTouchOutside(false);
        dialog.setPositiveAction(createConfirmHandler(activity, future, hasPermission, startChannel, fromPage));
        dialog.setNegativeAction(createCancelHandler(future, dialog, startChannel, fromPage));
        // A separate handler instance is created for the back key, with the same behaviour as the
        // negative button.
        dialog.setKeyBackAction(createCancelHandler(future, dialog, startChannel, fromPage));

        dialog.show2(activity);
    }
}
