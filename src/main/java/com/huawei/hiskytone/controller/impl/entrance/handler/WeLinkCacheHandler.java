/*
 * Entrance handler that runs a W3 account authorization for deep links on channel "14" or "15"
 * while the network is connected. handle shows a progress dialog, stores the request's evaId as
 * the token, and registers a lifecycle listener that sets login state 3 shortly after the screen
 * resumes. It then asks W3AccountManager for account info asynchronously. When that completes,
 * onAuthComplete unregisters the listener, shows a toast for the outcome and closes the dialog.
 * The handler always reports PASS, so the entrance chain goes on whether or not authorization
 * succeeded.
 */
package com.huawei.hiskytone.controller.impl.entrance.handler;

import com.huawei.hicloud.databinding.viewmodel.LifecycleStatusObserver;
import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.china.control.R;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.model.welink.W3AccountInfo;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.hms.network.networkkit.api.DeepLink;
import com.huawei.hms.network.networkkit.api.W3AccountManager;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.EventHolder;

/**
 * w3账号登陆
 *
 */
@HiSkyToneFlavor(region = Region.CHINA)
@HubService(group = EntranceHandler.class)
public class WeLinkCacheHandler implements EntranceHandler {

    private static final String TAG = "Entrance-" + WeLinkCacheHandler.class.getSimpleName();

    /**
     * Deep-link channel values this handler accepts, matched by exact string equality.
     */
    private final List<String> channels = Arrays.asList("14", "15");

    /**
     * Turns the auth outcome into user feedback only. Code 0 shows nothing, and four known codes
     * each show their own message. A null info or any other code shows the generic
     * authorization-failed toast.
     */
    private void handleAuthResult(W3AccountInfo w3AccountInfo) {
        if (w3AccountInfo == null) {
            Logger2.debug(TAG, "checkWeLinkCache: w3AccountInfo is null ");
            ToastUtils.showShortResToast(R.string.authorization_failed);
            return;
        }
        final int code = w3AccountInfo.getCode();
        Logger2.debug(TAG, "handleAuthCode: " + code);
        switch (code) {
            case 0:
                Logger2.debug(TAG, "checkAndSetAccountInfo: auth success");
                break;
            case 18105:
                Logger2.debug(TAG, "checkAndSetAccountInfo: welink is not installed");
                ToastUtils.showShortResToast(R.string.welink_is_not_installed);
                break;
            case 18106:
                Logger2.debug(TAG, "checkAndSetAccountInfo: welink signature fail");
                ToastUtils.showShortResToast(R.string.welink_signature_fail);
                break;
            case 18107:
                Logger2.debug(TAG, "checkAndSetAccountInfo: welink version not support");
                ToastUtils.showShortResToast(R.string.welink_version_unsupport);
                break;
            case 18302:
                Logger2.debug(TAG, "checkAndSetAccountInfo: not employee");
                ToastUtils.showShortResToast(R.string.not_huawei_employee);
                break;
            default:
                Logger2.debug(TAG, "checkAndSetAccountInfo: welink auth unknown, code: " + code);
                ToastUtils.showShortResToast(R.string.authorization_failed);
                break;
        }
    }

    /**
     * Runs when the account query finishes. Removing the listener here covers the case where
     * onResume never fired. A failed query gives null info, which handleAuthResult reports as a
     * failure.
     */
    private AsyncTasks.TaskResult<EntranceResult> onAuthComplete(EventViewModel viewModel,
        LifecycleStatusObserver.LifecycleStatusListener listener, ProgressDialogBuilder progressDialogBuilder,
        AsyncTasks.TaskResult<W3AccountInfo> result) {
        viewModel.removeStatusListener(listener);
        W3AccountInfo w3AccountInfo = CallResults.getResult2(result, null);
        handleAuthResult(w3AccountInfo);
        progressDialogBuilder.dismiss();
        // Code 0 with PASS regardless of the auth outcome, so later handlers still run.
        return new AsyncTasks.TaskResult<>(0, EntranceResult.PASS);
    }

    @Override
    public boolean isApplicable(EventHolder requestData, EntranceResult result) {
        // Without a network connection the handler is skipped, not rejected, so the chain moves on
        // to the next handler.
        if(!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())){
            return false;
        }
        // Optional.of requires a non-null request. A missing deep link or channel gives null,
        // which the channel list never contains.
        String channel = Optional.of(requestData)
                .map(EventHolder::getDeepLink)
                .map(DeepLink::getChannel)
                .orElse(null);
        Logger2.debug(TAG, "canHandle: channel=" + channel);
        return channels.contains(channel);
    }

    @Override
    public AsyncTasks<EntranceResult> handle(EventHolder requestData, EventViewModel viewModel,
        EntranceResult result) {

        final ProgressDialogBuilder dialog = new ProgressDialogBuilder()
            .setTitleRes(R.string.authorizate_loading);
        viewModel.notifyRefresh();
        viewModel.show(dialog);

        W3AccountManager.getInstance().setToken(requestData.getEvaId());

        LifecycleStatusObserver.LifecycleStatusListener lifecycleStatusListener =
                new LifecycleStatusObserver.LifecycleStatusListener() {
                    // The listener removes itself on the first resume, so the login-state change
                    // happens only once per handle call. It then waits 500 ms on the main thread
                    // before setting the state.
                    @Override
                    public void onResume() {
                        viewModel.removeStatusListener(this);
                        ThreadUtils.postToMainDelayed(()->{
                            Logger2.debug(TAG, "send weLink authorization broadcast");
                            W3AccountManager.getInstance().setLoginState(3);
                        }, 500);

                    }
                };
        viewModel.addStatusListener(lifecycleStatusListener);
        // The returned task completes only after the account query, so the entrance chain waits
        // for authorization before calling the next handler.
        return W3AccountManager.getInstance().getAccountInfoAsync()
            .thenApply(result1 -> onAuthComplete(viewModel, lifecycleStatusListener, dialog, result1));
    }

    @Override
    public HandleName getName() {
        return HandleName.WELINK;
    }
}
