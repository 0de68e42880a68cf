/*
 * Runs the pop-up ad check for the main page and then, if no ad is showing, may open a guide
 * dialog. tryShowOpenPop gets an AsyncTasks<Boolean> from checkAndShowPop that tells whether an ad
 * dialog is showing, and it observes that task with the dialog-check callback. checkAndShowPop
 * handles a matching cached policy at once. It returns false when the cache is still valid but
 * holds no matching policy. Otherwise it fetches policies and finishes its task from the fetch
 * callback. OpenPopUtil does the policy matching, counting and display.
 */
package com.huawei.hiskytone.ui.main.view;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.logic.SwitchNotifyManager;
import com.huawei.hiskytone.model.http.skytone.response.OpenPopPolicy;
import com.huawei.hiskytone.model.http.skytone.response.OpenPopPolicyCacheData;
import com.huawei.hiskytone.repositories.cache.OpenPopPolicyCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.PrivacyDialogManager;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 这个类的作用：
 * 1. 检查并显示OpenPop广告。
 *
 */
public class OpenPopHelper {
    private static final String TAG = "OpenPopHelper";

    /**
     * 检查并显示OpenPop广告弹窗
     *
     * @param activity 当前的主页面实例
     * @return 一个远期对象，表示广告是否已显示。
     */
    private AsyncTasks<Boolean> checkAndShowPop(UIMainActivity activity) {
        // Each early path returns a task that is already finished. Only the fetch path returns
        // showTask, which stays open until the fetch result arrives. When the ad image still has
        // to be downloaded, the result is false because the dialog is not yet on screen.
        AsyncTasks<Boolean> showTask = new AsyncTasks<>();

        // 查找当前符合策略的广告
        OpenPopPolicy popPolicy = OpenPopUtil.findCurrentPolicy(System.currentTimeMillis());
        if (popPolicy != null) {
            Logger2.info(TAG, "popPolicy is not null.");
            OpenPopUtil.handlePolicy(popPolicy, activity);
            // The dialog state is read right after handling, which also covers the cases where
            // handlePolicy chose not to show anything.
            return AsyncTasks.of(OpenPopUtil.hasActiveDialog());
        }

        // 如果没有符合策略的广告，并且还没有更新到频率
        if (OpenPopPolicyCache.getInstance().isValid()) {
            Logger2.info(TAG, "Don't meet update frequency.");
            // A valid cache with no policy for the current time needs no fetch; only its pictures
            // are refreshed.
            OpenPopPolicyCache.getInstance().cachePictures();
            return AsyncTasks.of(false);
        }

        // 请求新的广告策略
        OpenPopPolicyCache.getInstance().fetchAsync()
                .observe(createPopPolicyCallback(activity, showTask));
        return showTask;
    }

    /**
     * 创建处理广告策略结果的回调函数
     *
     * @param activity 当前的主页面实例
     * @param showTask 一个远期对象，表示广告是否已显示
     * @return 回调函数，用于处理广告策略结果
     */
    @NonNull
    private ValueConsumer<AsyncTasks.TaskResult<OpenPopPolicyCacheData>> createPopPolicyCallback(UIMainActivity activity,
            AsyncTasks<Boolean> showTask) {
        return new MainThreadCallback<OpenPopPolicyCacheData>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<OpenPopPolicyCacheData> result) {
                // A failed or empty fetch yields null, and the task finishes with false.
                OpenPopPolicyCacheData policyData = CallResults.getResult2(result, null);
                if (policyData == null) {
                    Logger2.error(TAG, "OpenPopPolicyCacheData is null");
                    OpenPopPolicyCache.getInstance().cachePictures();
                    showTask.finish(0, false);
                    return;
                }

                // 查找当前符合策略的广告
                OpenPopPolicy popPolicy = OpenPopUtil.findCurrentPolicy(System.currentTimeMillis());
                if (popPolicy != null) {
                    // If a policy is found while the main page is not visible, the task ends with
                    // false and the picture refresh below is skipped.
                    if (!activity.isActivityVisible()) {
                        Logger2.info(TAG, "UIMainActivity isn't at the foreground");
                        showTask.finish(0, false);
                        return;
                    }
                    OpenPopUtil.handlePolicy(popPolicy, activity);
                }

                // 返回广告是否正在显示
                showTask.finish(0, OpenPopUtil.hasActiveDialog());
                OpenPopPolicyCache.getInstance().cachePictures();
            }
        };
    }

    /**
     * 创建处理广告显示结果的回调函数
     *
     * @return 回调函数，用于处理广告显示结果
     */
    private static MainThreadCallback<Boolean> createDialogCheckCallback() {
        return new MainThreadCallback<Boolean>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<Boolean> result) {
                // A missing result counts as false.
                boolean adDialogIsShowing = CallResults.getBooleanResult(result, false);
                if (adDialogIsShowing) {
                    Logger2.info(TAG, "Marketing dialog is showing.");
                    return;
                }

                if (PrivacyDialogManager.get().isShowing()) {
                    Logger2.info(TAG, "Protocol Dialog is Showing!");
                    return;
                }

                // The guide dialog opens only when neither dialog is showing and the VSim view
                // state equals 8.
                if (VSimDataSupplier.getInstance().getVSimData().getViewStatus().getVSimState() == 8) {
                    SwitchNotifyManager.getInstance()
                            .startToShowGuideDialog(ResourceUtils.getString(R.string.notification_title_tryout_using),
                                    false);
                }
            }
        };
    }

    /**
     * 尝试显示开放式对话框
     *
     * @param activity 当前的主活动
     */
    public void tryShowOpenPop(UIMainActivity activity) {
        // When VSimContext reports the Southeast Asia mode, the method returns without checking or
        // observing anything.
        if (VSimContext.getInstance().isSoutheastAsia()) {
            Logger2.info(TAG, "oversea unSupport OpenPop");
            return;
        }
        AsyncTasks<Boolean> task = checkAndShowPop(activity);
        task.observe(createDialogCheckCallback());
    }

}
