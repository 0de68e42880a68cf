package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * VsimLauncherService
 */
@HubService(group = HubServiceGroup.class)
public class VsimLauncherService implements HubServiceGroup<LauncherParams> {
    /**
     * SERVICE_PRIORITY : {@code 1}
     */
    private static final int SERVICE_PRIORITY = 1;

    /**
     * Exact, case-sensitive match; a null action gives false.
     */
    @Override
    public boolean isLauncherAction(String launcherAction) {
        return "com.huawei.vsim.action.LAUNCHER_VSIM_ACTION".equals(launcherAction);
    }

    @Override
    public Class<LauncherParams> getParamType() {
        return LauncherParams.class;
    }

    /**
     * Ignores both arguments and builds the same result on every call.
     */
    @Override
    public LaunchResult buildResult(
        @Nullable LauncherParams launcherParams, @NonNull EventHolder eventHolder) {
        LaunchResult launchResult =
            new LaunchResult(23, new BehaviourParams().toJson());
        return launchResult;
    }

    /**
     * Any action resolves to the vsim target when params are present; null params give null.
     */
    @Override
    public Object resolve(
        @NonNull String action,
        @Nullable LauncherParams params,
        @NonNull EventHolder launcherLifeCycle,
        @NonNull ViewModelEx viewModelEx) {
        if (params == null) {
            return null;
        }
        Object createVsimTarget = HomeTarget.getInstance().createVsimTarget(false);
        return createVsimTarget;
    }
}
