/*
 * Service hub target selector that handles a single action string. When that action arrives,
 * createTarget returns the home screen target and ignores the arguments.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * V Sim Close Hub Service.
 *
 */
@HubService(group = TargetSelector.class)
public class VSimCloseHubService implements TargetSelector<BundleArgs> {
    @Override
    public boolean matches(String action) {
        // Exact, case-sensitive match; a null action throws NullPointerException.
        return action.equals("com.huawei.skytone.ACTION_NOTIFY_OUTSERVICE_CLOSEVSIM");
    }

    @Override
    public Behaviour buildBehaviour(@Nullable BundleArgs bundleArgs, @NonNull EventHolder eventHolder) {
        // buildBehaviour and getArgumentsClass return null; only createTarget produces a result, the
        // home screen target.
        return null;
    }

    @Override
    public Class<BundleArgs> getArgumentsClass() {
        return null;
    }

    @Override
    public Object createTarget(@NonNull String action, @Nullable BundleArgs bundleArgs, @NonNull EventHolder eventHolder, @NonNull ViewModelEx viewModelEx) {
        // The action, arguments, event holder and view model are not used; every call returns a
        // new HomeTarget.create() result.
        return HomeTarget.create();
    }
}
