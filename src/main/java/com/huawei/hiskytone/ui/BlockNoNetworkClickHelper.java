/*
 * Intercepts a click when the device may lack network. For a live activity, it either shows a
 * minibar guide dialog through SimpleMinibarHelper or, when no minibar is needed, tells the
 * listener RESULT_NO_NETWORK at once. After the guide dialog, createPreloadConsumer maps the
 * preload outcome and a UserAuthService check to a PreloadResult code for the listener.
 */
package com.huawei.hiskytone.ui;

import com.huawei.hiskytone.dialog.SimpleMinibarHelper;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * 拦截无网络点击
 *
 */
public class BlockNoNetworkClickHelper {
    private static final String TAG = "BlockNoNetworkClickHelper";

    /**
     * One helper shared by every handleClick call on this instance, so isMinibarNeeded and
     * showGuideDialog act on the same object.
     */
    private final SimpleMinibarHelper dialogHelper = new SimpleMinibarHelper();

    /**
     * 处理点击事件，如无网络则拦截
     *
     * @param listener listener
     * @param activity activity
     */
    public void handleClick(PreloadResultListener listener, BaseActivity activity) {
        blockClick(listener, activity);
    }

    private void blockClick(PreloadResultListener listener, BaseActivity activity) {
        // A dead activity ends the click with no listener call at all.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(TAG, "blockClick, activity is invalid!");
            return;
        }

        // When no minibar is needed, the listener gets RESULT_NO_NETWORK, and the toast shows only
        // if NetworkUtils2.isNetworkConnected is false.
        if (!dialogHelper.isMinibarNeeded()) {
            Logger2.warn(TAG, "blockClick, not deal");
            if (listener != null) {
                listener.onResult(PreloadResult.RESULT_NO_NETWORK);
            }
            if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
            }
            return;
        }

        // The listener is answered later through this callback, not here.
        dialogHelper.showGuideDialog(activity, null, null, createPreloadConsumer(listener));
    }

    /**
     * Maps the guide dialog's result to a listener code. A null result, a nonzero task code, or a
     * result other than RESULT_SUCCESS or RESULT_FAILED gives RESULT_FAILED; for example, result 3
     * gives RESULT_FAILED with no toast. Both 1 and 2 go on to the success toast and the auth
     * check.
     */
    private MainThreadCallback<Integer> createPreloadConsumer(PreloadResultListener listener) {
        return new MainThreadCallback<Integer>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<Integer> result) {
                // With no listener nothing is shown, not even the success toast.
                if (listener == null) {
                    Logger2.warn(TAG, "getPreloadResultConsumer, listener is null");
                    return;
                }
                if (result == null) {
                    Logger2.warn(TAG, "getPreloadResultConsumer, result is null");
                    listener.onResult(PreloadResult.RESULT_FAILED);
                    return;
                }
                int promiseCode = result.getCode();
                Logger2.info(TAG, "getPreloadResultConsumer, promiseCode is: " + promiseCode);
                if (promiseCode != 0) {
                    listener.onResult(PreloadResult.RESULT_FAILED);
                    return;
                }
                int resultCode = result.getResult();
                Logger2.info(TAG, "getPreloadResultConsumer, resultCode is: " + resultCode);
                if (resultCode != PreloadResult.RESULT_SUCCESS && resultCode != PreloadResult.RESULT_FAILED) {
                    listener.onResult(PreloadResult.RESULT_FAILED);
                    return;
                }
                ToastUtils.showLongResToast(R.string.connect_success_continue_tips);
                String mcc = ClientInfoProvider.get().getAppVersion();
                Logger2.debug(TAG, "getPreloadResultConsumer, mcc: " + mcc);
                // Even after a successful connection, if UserAuthService accepts the current mcc, the listener
                // is told RESULT_FAILED.
                if (UserAuthService.get().needAuth(mcc)) {
                    listener.onResult(PreloadResult.RESULT_FAILED);
                    return;
                }
                listener.onResult(PreloadResult.RESULT_SUCCESS);
            }
        };
    }

    /**
     * 预拉取结果回调
     *
     */
    public interface PreloadResultListener {
        void onResult(int resultCode);
    }

    /**
     * The codes passed to PreloadResultListener.onResult.
     */
    public interface PreloadResult {
        /**
         * 预拉取成功
         */
        int RESULT_SUCCESS = 1;

        /**
         * 预拉取失败
         */
        int RESULT_FAILED = 2;

        /**
         * 无网络
         */
        int RESULT_NO_NETWORK = 3;
    }
}
