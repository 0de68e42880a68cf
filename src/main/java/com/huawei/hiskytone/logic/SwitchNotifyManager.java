/*
 * Decides whether to show a switch-setting guide dialog and reports the outcome through an
 * AsyncTasks<Boolean> future. showGuideDialog first checks isInIntervalTime. Outside the interval
 * it may show a non-cancelable WaitingDialog, and submitDialogTask then runs showSwitchDialog on
 * GlobalExecutor. That method dismisses the progress, checks the front activity and the switch
 * states, and then posts a NotificationDialog on the UI thread, hands the future to
 * NetReliabilityDialogMgr, or completes it with false. Inside the interval only the reliability
 * dialog can be requested; otherwise the future resolves to true at once.
 */
package com.huawei.hiskytone.logic;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.dialog.NetReliabilityDialogMgr;
import com.huawei.hiskytone.dialog.NotificationDialog;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.ui.SearchCountryActivity;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.widget.dialog.WaitingDialog;

/**
 * 控制开关变更引导提示
 */
public class SwitchNotifyManager {
    private static final String TAG = "SwitchNotifyMgr";

    public static final int SWITCH_CODE = 110;

    /**
     * 默认提示间隔，单位秒
     */
    private static final int DEFAULT_INTERVAL_TIME = 24 * 60 * 60;

    private static final SwitchNotifyManager INSTANCE = new SwitchNotifyManager();

    public static SwitchNotifyManager getInstance() {
        return INSTANCE;
    }

    /**
     * Wraps the call so submitDialogTask can queue it on GlobalExecutor; source only reaches the
     * NotificationDialog, while fromWhere and pageId only reach the reliability dialog.
     */
    private static Runnable buildShowDialogTask(final AsyncTasks<Boolean> future,
        final WaitingDialog progress, final String source, final String fromWhere,
        final String pageId) {
        return () -> showSwitchDialog(progress, future, source, fromWhere, pageId);
    }

    /**
     * Must run on the UI thread, so showSwitchDialog posts it through ThreadUtils.runOnUiThread;
     * from here on the dialog owns the future.
     */
    private static void showTravelDialog(AsyncTasks future, String source, BaseActivity activity) {
        NotificationDialog dialog = new NotificationDialog(future, source, 1);
        dialog.show2(activity);
    }

    /**
     * Used when system-level notify is disabled; it builds the same mode-1 NotificationDialog as
     * showTravelDialog.
     */
    private static void showDefaultDialog(AsyncTasks future, String source, BaseActivity activity) {
        NotificationDialog dialog = new NotificationDialog(future, source, 1);
        dialog.show2(activity);
    }

    /**
     * Runs off the UI thread. The future is completed here only when no dialog is posted; once a
     * NotificationDialog or reliability dialog is shown, that dialog receives the future. If the
     * activity is not alive, it completes the future with false and returns early.
     */
    private static void showSwitchDialog(WaitingDialog progress, AsyncTasks future, String source,
        String fromWhere, String pageId) {
        // Dismissing first removes the progress shown by showGuideDialog on every path, including
        // the early return below.
        if (progress != null) {
            progress.dismiss();
        }

        // 获取最前台的Activity
        BaseActivity activity = ActivityStack.getBaseActivity();
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.info(TAG, "activity is invalid.");
            future.complete(0, false);
            return;
        }
        if (activity instanceof SearchCountryActivity) {
            Logger2.info(TAG, "activity is SearchCountryActivity.");
            // getIdentifier returns 0 when the resource does not exist, so the theme is applied
            // only where the system defines it.
            int styleId = ApplicationContextHolder.getContext().getResources()
                .getIdentifier("androidhwext:style/Theme.Emui", null, null);
            if (styleId != 0) {
                activity.setTheme(styleId);
            }
        }

        if (VSimManager2.getApi().isSystemSkyToneNotifyEnable()) {
            // Either switch being off is enough to show the guide; only when both are on does
            // control reach the reliability check.
            if (!SwitchManager.get().isSwitchOn(AppSwitchType.NOTIFYSWITCH)
                || !SwitchManager.get().isSwitchOn(AppSwitchType.TRAVELHELPER)) {
                Logger2.info(TAG, "getRunnable accept is turn off");
                ThreadUtils.runOnUiThread(() -> showTravelDialog(future, source, activity));
                return;
            }
            if (NetReliabilityDialogMgr.getInstance().shouldShow()) {
                // The front activity is fetched again here; when checkAndShow returns true that
                // dialog completes the future, otherwise control falls through to the false
                // completion.
                if (NetReliabilityDialogMgr.checkAndShow(future, ActivityStack.getBaseActivity(),
                    fromWhere, pageId)) {
                    return;
                }
            }
            // Reached when both switches are on and no reliability dialog was shown.
            future.complete(0, false);
        } else {
            ThreadUtils.runOnUiThread(() -> showDefaultDialog(future, source, activity));
        }
    }

    /**
     * The interval comes from ServiceParams in seconds, or 86400 s by default. With the default
     * the threshold is 86,400,000 ms, so a show 3 hours ago (10,800,000 ms) returns true. The
     * comparison is inclusive, and a stored time later than now gives a negative difference, which
     * also returns true.
     */
    public boolean isInIntervalTime() {
        ServiceParams serviceParams = ServiceParamsCache.getInstance().getServiceParams();
        long interval = serviceParams != null ? serviceParams.getSwitchSettingNotifyInterval()
            : DEFAULT_INTERVAL_TIME;
        long diffTime = System.currentTimeMillis() - SkytoneSpManager.getShowNotifyDialogTime();
        long ms = interval * 1000L;
        Logger2.info(TAG, "isInIntervalTime diff: " + diffTime + ", threshold: " + ms);
        if (diffTime <= ms) {
            Logger2.info(TAG, "in interval time, do nothing");
            return true;
        }
        return false;
    }

    public AsyncTasks<Boolean> requestDialog(WaitingDialog progress, String fromWhere,
        String pageId) {
        // Passes null as the source, so the NotificationDialog gets no source.
        return submitDialogTask(progress, null, fromWhere, pageId);
    }

    public AsyncTasks<Boolean> submitDialogTask(WaitingDialog progress, String type,
        String fromWhere, String pageId) {
        AsyncTasks<Boolean> future = new AsyncTasks<>();
        // The future is returned before the task runs, so callers must wait on it for the result.
        GlobalExecutor.getInstance().submit(buildShowDialogTask(future, progress, type,
            fromWhere, pageId));
        return future;
    }

    /**
     * 增加来源、是否需要从跳转过来时需要展示进度框
     *
     * @param source 来源source
     * @param showProgress 是否需要展示进度框
     * @return 提示弹窗/非弹窗的结果
     */
    public AsyncTasks<Boolean> startToShowGuideDialog(String source, boolean showProgress) {
        // Delegates with null fromWhere and pageId, which only matter for the reliability dialog.
        return showGuideDialog(source, showProgress, null, null);
    }

    /**
     * 增加来源、是否需要从跳转过来时需要展示进度框
     *
     * @param source 来源source
     * @param showProgress 是否需要展示进度框
     * @return 提示弹窗/非弹窗的结果
     */
    public AsyncTasks<Boolean> showGuideDialog(String source, boolean showProgress,
        String fromWhere, String pageId) {
        // Outside the interval the full switch check runs; the progress shown here is dismissed by
        // showSwitchDialog.
        if (!isInIntervalTime()) {
            Logger2.info(TAG, "startToShowGuideDialog accept switch");
            Logger2.debug(TAG, "startToShowGuideDialog showProgress: " + showProgress);
            WaitingDialog progress = null;
            if (showProgress) {
                progress = new WaitingDialog();
                progress.setCancelable(false);
                progress.show2(ActivityStack.getBaseActivity());
            }
            return submitDialogTask(progress, source, fromWhere, pageId);
        }
        // Inside the interval the guide is skipped; only the reliability dialog may be requested,
        // and it receives its own non-cancelable progress.
        if (NetReliabilityDialogMgr.getInstance().shouldShow()) {
            Logger2.info(TAG, "startToShowGuideDialog travel switch");
            WaitingDialog progress = new WaitingDialog();
            progress.setCancelable(false);
            progress.show2(ActivityStack.getBaseActivity());
            return NetReliabilityDialogMgr.getInstance().requestShow(progress, false,
                false, fromWhere, pageId);
        }
        // Nothing needs showing, so the result resolves immediately to true.
        return AsyncTasks.fromResult(true);
    }
}
