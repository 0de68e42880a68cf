/*
 * Ensures the virtual SIM is allowed to use the network before entry. After the activation check
 * finishes, the policy is queried on a background executor, where a value of 0 means allowed. If
 * the policy is not allowed, a dialog asks the user to permit it; permitting enables the policy.
 * The final Boolean becomes PASS, or EXIT_AND_CLOSE_SERVICE when the user declines.
 */
package com.huawei.hiskytone.entrance.handler;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 网络策略检测
 */
@Flavors({@HiSkyToneFlavor(region = Region.CHINA), @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)})
@HubService(group = EntranceHandler.class)
public class VSimNetworkPolicyHandler implements EntranceHandler {
    private static final String TAG = "Entrance-SkyToneVSimNetworkPolicyHandler";

    @Override
    public AsyncTasks<EntranceResult> handle(EventHolder eventHolder, EventViewModel viewModel,
                                             EntranceResult entranceResult) {
        // checkVSimActivation() is awaited only for ordering: its result is ignored and the policy
        // is queried afterwards.
        return VSimManager2.getVSimApiService().checkVSimActivation()
                .thenCompose(result -> retryNetPolicy(result))
                .thenCompose(result -> requestNetPolicy(viewModel, result))
                .thenCompose(result -> toEntranceResult(result));
    }

    @Override
    public HandleName getName() {
        return HandleName.SKYTONE_VSIM_NETWORK_POLICY;
    }

    private AsyncTasks<Boolean> queryNetPolicy() {
        // The policy query runs on GlobalExecutor and not on the calling thread; an exception
        // thrown by the query becomes a failed result.
        return AsyncTasks.callAsync(VSimNetworkPolicyHandler::isNetPolicyAllowed, GlobalExecutor.getInstance());
    }

    private static Boolean isNetPolicyAllowed() throws Exception {
        // Only a policy value of exactly 0 counts as allowed; every other value leads to the
        // dialog.
        return VSimManager2.getApi().getVSimNetworkPolicy() == 0;
    }

    // The activation result is discarded; this step exists so that the query starts only after
    // activation has been checked.
    private AsyncTasks<Boolean> retryNetPolicy(AsyncTasks.TaskResult<Boolean> result) {
        return queryNetPolicy();
    }

    private AsyncTasks<Boolean> requestNetPolicy(EventViewModel viewModel, AsyncTasks.TaskResult<Boolean> result) {
        // A failed query counts as not allowed, so an error also shows the permission dialog.
        Boolean allow = CallResults.getBoolean(result, false);
        if (allow) {
            // 应用可以使用网络，继续
            return AsyncTasks.completed(Boolean.TRUE);
        } else {
            return checkNetPolicy(viewModel);
        }
    }


    private static AsyncTasks<EntranceResult> toEntranceResult(AsyncTasks.TaskResult<Boolean> result) {
        Boolean allow = CallResults.getBoolean(result, false);
        // A true result maps to PASS; false, or a failed step, maps to EXIT_AND_CLOSE_SERVICE.
        return AsyncTasks.completed(allow ? EntranceResult.PASS : EntranceResult.EXIT_AND_CLOSE_SERVICE);
    }

    // Shows the dialog and applies the user's choice; its result is true only when the user
    // permitted network use.
    public AsyncTasks<Boolean> checkNetPolicy(EventViewModel viewModel) {
        return showNetPolicyDialog(viewModel)
                .thenCompose(result -> applyNetPolicyChoice(result));
    }

    private AsyncTasks<Boolean> showNetPolicyDialog(ViewModelEx viewModel) {
        Logger2.info(TAG, "alertNetPolicyDialog");

        AsyncTasks<Boolean> resultTask = new AsyncTasks<>();

        // Back and touches outside are disabled, so the task completes only through the logout or
        // permit button.
        SimpleDialog2 dialog = new SimpleDialog2().setCancelable(false).setCanceledOnTouchOutside(false)
                .setMessageRes(R.string.get_network_permission_hints);

        dialog.setNegativeTextRes(R.string.setting_logout);
        dialog.setNegativeAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "alertNetPolicyDialog click negative");
                resultTask.complete(0, Boolean.FALSE);
                return super.shouldDismiss();
            }
        });

        dialog.setPositiveTextRes(R.string.common_permit);
        dialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "alertNetPolicyDialog click positive");
                resultTask.complete(0, Boolean.TRUE);
                return super.shouldDismiss();
            }
        });
        viewModel.show(dialog);

        return resultTask;
    }

    private static AsyncTasks applyNetPolicyChoice(AsyncTasks.TaskResult dialogResult) {
        boolean allow = CallResults.getBoolean(dialogResult, false);
        Logger2.debug(TAG, "handleNoNetPolicy: allow=" + allow);
        if (allow) {
            // The policy is enabled before the task completes, and the user's choice is returned
            // without querying the policy again.
            VSimManager2.getApi().enableVSimNetworkPolicy();
        }
        return AsyncTasks.completed(allow);
    }

}
