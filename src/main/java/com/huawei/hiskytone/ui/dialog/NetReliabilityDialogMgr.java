/*
 * Singleton that checks location permission and the network-reliability notification switch, and
 * prompts the user to turn the switch on when either is missing. startCheck stores shockTips and
 * fromConnectPage in shared fields, then runs doBusiness on a GlobalExecutor task and returns a
 * promise at once. That promise completes with false when nothing is missing, and with true once
 * the user answers the dialog or the permission request returns. Each dialog answer records the
 * current time, and isInIntervalTime compares that stored time against the configured period so
 * callers can limit how often they prompt.
 */
package com.huawei.hiskytone.ui.dialog;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.service.notify.NotifySwitch;
import com.huawei.hiskytone.base.service.permission.Module;
import com.huawei.hiskytone.base.service.permission.PermissionCheckUtils;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.ConnectPopLocationBean;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.widget.dialog.NoTextProgressDialog;

/**
 * 连接页弹窗
 *
 * 开启通知使用【保持网络更可靠】开关
 */
public class NetReliabilityDialogMgr {
    private static final String TAG = "NetReliabilityDialogMgr";

    private static final NetReliabilityDialogMgr instance = new NetReliabilityDialogMgr();

    public static NetReliabilityDialogMgr getInstance() {
        return instance;
    }

    private NetReliabilityDialogMgr() {
    }

    /**
     * The only checker used by startCheckPermission for the location permission request.
     */
    private PermissionCheckUtils permissionCheckUtils = new PermissionCheckUtils();

    /**
     * Chooses the dialog message and the from value in the analytics event; it is overwritten by
     * each startCheck.
     */
    private boolean shockTips;

    /**
     * Analytics for dialog answers are sent only when this is true.
     */
    private boolean fromConnectPage;

    /**
     * 距上次提示是否仍在弹窗间隔时间内（间隔默认7天）
     *
     * @return true 仍在间隔时间内，false 已过间隔时间，可进行提示
     */
    public boolean isInIntervalTime() {
        // The period is in seconds: the cached parameters give it, or it defaults to 604800 (7
        // days) when no cached parameters exist.
        final ServiceParams serviceParams =
                (ServiceParams) ServiceParamsCache.getInstance().getStale();
        final long periodValue = (serviceParams == null) ? 7 * 24 * 60 * 60L :
                serviceParams.getPopPositionGuidePeriod();
        final long diff = System.currentTimeMillis() - SkytoneSpManager.getShowNetReliabilityDialogTime();
        // sixHour holds the threshold in milliseconds. For example, a 604800 s period gives
        // 604800000 ms, so a dialog last answered 3 days ago (diff 259200000) is still inside the
        // interval and the result is true.
        final long sixHour = periodValue * 1000;
        Logger.info(TAG, "isInIntervalTime diff: " + diff + ", threshold: " + sixHour);
        // A difference exactly equal to the threshold still counts as inside the interval.
        if (diff <= sixHour) {
            Logger.info(TAG, "in interval time, do nothing");
            return true;
        }
        return false;
    }

    /**
     * 显示网络可靠性弹窗
     *
     * @param promise   回调处理（开启服务，或者拒绝）
     * @param hasPermission 是否已有定位权限
     * @param activity activity
     */
    public void showNetReliabilityDialog(final Promise<Boolean> promise,
            boolean hasPermission, BaseActivity activity) {
        Logger.info(TAG, "showNetReliabilityDialog hasPermission: " + hasPermission);
        // 创建对话框
        String tips = ResUtils.getString5(shockTips ? R.string.close_net_ability_tips_shock
            : R.string.close_net_ability_tips_new);
        final SimpleDialog dialog = new SimpleDialog()
                .setTitle3(ResUtils.getString5(R.string.net_connect_pro_new))
                .setMessage2(tips)
                .setNegativeText(ResUtils.getString5(R.string.setting_logout_cancel))
                .setPositiveText(ResUtils.getString5(R.string.user_accept))
                .allowCancel(true)
                .allowCanceledOnTouchOutside(false);
        // The positive action depends on hasPermission; without it, accepting also starts a
        // location permission request.
        dialog.setPositiveAction(createPositiveAction(promise, hasPermission));

        dialog.setNegativeAction(createNegativeAction(promise, dialog));
        // The key action gets its own negative action, so dismissing with a key is recorded and
        // timestamped the same way as tapping cancel.
        dialog.setKeyAction(createNegativeAction(promise, dialog));
        dialog.show2(activity);
    }

    @NonNull
    private BaseDialog.OnAction createNegativeAction(final Promise<Boolean> promise,
            final SimpleDialog dialog) {
        // Reports a refusal, completes the promise with true, dismisses the dialog and stores the
        // time so the interval check restarts.
        return new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                recordHiAnalyticReport(false);
                completePromise(promise, true);
                dialog.dismiss2();
                SkytoneSpManager.setShowNetReliabilityDialogTime(System.currentTimeMillis());
                return super.shouldDismiss();
            }
        };
    }

    private void recordHiAnalyticReport(boolean isOpen) {
        Logger.info(TAG, "recordHiAnalyticReport");
        if (!fromConnectPage) {
            Logger.info(TAG, "recordHiAnalyticReport not from Connect Page");
            return;
        }
        ConnectPopLocationBean bean = new ConnectPopLocationBean();
        bean.setEventName("hiskytone_action_connect_pop_location");
        // from is 1 for the shock variant and 0 otherwise; res is 1 when the switch was turned on
        // and 2 when the dialog was declined.
        bean.setFrom(shockTips ? 1 : 0);
        bean.setRes(isOpen ? 1 : 2);
        HiAnalyticsReport.getInstance().onEvent(bean);
    }

    @NonNull
    private BaseDialog.OnAction createPositiveAction(final Promise<Boolean> promise,
            final boolean hasPermission) {
        // Turns on the switch, refreshes the notification state and stores the time. With
        // permission already granted it completes at once; otherwise the promise completes only
        // when the permission listener reports back.
        return new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.debug(TAG, "showNetReliabilityDialog onPositive");
                recordHiAnalyticReport(true);
                NotifySwitch.getInstance().switchNetworkReliability(true);
                UIServiceBusMethod.handleRefreshSwitchNotifySecondary();
                SkytoneSpManager.setShowNetReliabilityDialogTime(System.currentTimeMillis());

                if (!hasPermission) {
                    NetReliabilityDialogMgr.getInstance().startCheckPermission(createPermissionListener(
                            promise));
                    return super.shouldDismiss();
                }
                completePromise(promise, true);
                return super.shouldDismiss();
            }
        };
    }

    @NonNull
    private PermissionCheckUtils.PermissionCheckListener createPermissionListener(
            final Promise<Boolean> promise) {
        return new PermissionCheckUtils.PermissionCheckListener() {
            @Override
            public void onPermissionResult(boolean isPermissionOk) {
                Logger.info(TAG, "onPermissionResult isPermissionOk: " + isPermissionOk);
                // Completes with true whatever the permission result, because the switch was
                // already turned on before the request.
                completePromise(promise, true);
            }
        };
    }

    /**
     * Null-safe helper, so every action can call it even when no promise was given.
     */
    private void completePromise(Promise<Boolean> promise,
            boolean isOpen) {
        if (promise != null) {
            promise.complete(0, isOpen);
        }
    }

    /**
     * 校验定位权限和网络可靠性开关
     *
     * @param progressDialog 菊花
     * @param shockTips 网络异常震动提示
     * @param fromConnectPage    是否从连接页点击
     * @return Promise
     */
    public Promise<Boolean> startCheck(final NoTextProgressDialog progressDialog,
            boolean shockTips, boolean fromConnectPage) {
        // Stored before the task is submitted because the dialog text and the analytics reports
        // read these fields later.
        this.shockTips = shockTips;
        this.fromConnectPage = fromConnectPage;
        final Promise<Boolean> promise = new Promise<>();
        GlobalExecutor.getInstance4().submit(createCheckTask(promise, progressDialog));
        return promise;
    }

    /**
     * Dismisses the progress dialog first, then runs doBusiness on the executor thread with the
     * current top activity.
     */
    private static Runnable createCheckTask(final Promise<Boolean> promise,
            final NoTextProgressDialog progressDialog) {
        return new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss2();
                }

                // When a dialog was shown, the promise is left for the dialog's actions to
                // complete.
                if (doBusiness(promise, BaseActivity.getTopActivity())) {
                    return;
                }
                promise.complete(0, false);
            }
        };
    }

    /**
     * 处理业务
     *
     * @param promise  回调处理
     * @param activity acitivy
     * @return boolean 是否需要弹窗
     */
    public static boolean doBusiness(final Promise<Boolean> promise, final BaseActivity activity) {
        // Permission is checked first: no permission shows the dialog with hasPermission false
        // even if the switch is on; permission with the switch off shows it with true; with both
        // in place, it completes false and returns false.
        final boolean hasPermission = hasLocationPermission();
        final boolean turnOn = NotifySwitch.getInstance().isNetworkReliabilityTurnOn();
        Logger.info(TAG, "doBusiness hasPermission: " + hasPermission + ", turnOn: " + turnOn);
        if (!hasPermission) {
            // 弹窗--获取定位权限
            getInstance().showNetReliabilityDialog(promise, false, activity);
            return true;
        }
        if (!turnOn) {
            // 弹窗--开启网络可靠性开关
            getInstance().showNetReliabilityDialog(promise, true, activity);
            return true;
        }
        promise.complete(0, false);
        return false;
    }

    /**
     * 是否有定位权限
     *
     * @return true 有权，false 无权限
     */
    public static boolean hasLocationPermission() {
        return PermissionCheckUtils.isModulePermissionGranted(Module.LOCATION);
    }

    /**
     * 接收到权限检测通知之后的处理
     *
     * @param listener 回调
     */
    public void startCheckPermission(PermissionCheckUtils.PermissionCheckListener listener) {
        // Guards the request; with no checker it only logs, and the listener is never called.
        if (permissionCheckUtils == null) {
            Logger.info(TAG, "startCheckPermission mCheckUtils is null");
            return;
        }

        // The permission request runs against the current top activity.
        permissionCheckUtils.checkPermission(BaseActivity.getTopActivity(), Module.LOCATION, listener);
    }
}
