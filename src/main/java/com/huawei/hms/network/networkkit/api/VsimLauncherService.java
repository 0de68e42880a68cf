/*
 * Target selector annotated as a @HubService in the TargetSelector group that accepts one exact
 * action string. buildBehaviour ignores its arguments and always returns a Behaviour with code 23
 * and the JSON of a new BehaviourParams. createTarget returns null when given no arguments and
 * otherwise a HomeTarget with setTryout(false), whatever the action.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * VsimLauncherService
 */
@HubService(group = TargetSelector.class)
public class VsimLauncherService implements TargetSelector<BundleArgs> {
    /**
     * SERVICE_PRIORITY : {@code 1}
     */
    private static final int SERVICE_PRIORITY = 1;

    @Override
    public boolean matches(String launcherAction) {
        // Calling equals on the literal means a null action simply does not match.
        return "com.huawei.vsim.action.LAUNCHER_VSIM_ACTION".equals(launcherAction);
    }

    @Override
    public Class<BundleArgs> getArgumentsClass() {
        return BundleArgs.class;
    }

    @Override
    public Behaviour buildBehaviour(
        @Nullable BundleArgs launcherParams, @NonNull EventHolder eventHolder) {
        Behaviour launchResult =
            new Behaviour(23, new BehaviourParams().toJson());
        return launchResult;
    }

    @Override
    public Object createTarget(
        @NonNull String action,
        @Nullable BundleArgs params,
        @NonNull EventHolder launcherLifeCycle,
        @NonNull ViewModelEx viewModelEx) {
        if (params == null) {
            return null;
        }
        Object createVsimTarget = HomeTarget.create().setTryout(false);
        return createVsimTarget;
    }
}
