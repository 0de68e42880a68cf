/*
 * Resolves the auto-close-in-preload action to a home target, choosing between plain and tryout
 * mode from the launcher intent rather than from parsed arguments. Both the behaviour hook and the
 * argument-class hook return null, so this selector records no behaviour and receives no typed
 * argument object.
 */
package com.huawei.hiskytone.entrance.launcher.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.Behaviour;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.hms.network.networkkit.api.TargetSelectorGroup;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.hms.network.networkkit.api.BundleArgs;

/**
 * 预开场景选择器
 *
 */
@HubService(group = TargetSelector.class)
public class AutoCloseInPreloadSelector implements TargetSelector<BundleArgs> {
    private interface TypeCodes {
        int TYPE_A = 83;
    }

    @Override
    public boolean matches(String action) {
        return "com.huawei.skytone.ACTION_AUTO_CLOSE_IN_PRELOAD".equals(action);
    }

    @Override
    public Behaviour buildBehaviour(@Nullable BundleArgs extraData,
        @NonNull EventHolder holder) {
        return null;
    }

    @Override
    public Class<BundleArgs> getArgumentsClass() {
        return null;
    }

    @Override
    public Object createTarget(@NonNull String action, @Nullable BundleArgs extraData,
        @NonNull EventHolder holder, @NonNull ViewModelEx viewModelEx) {
        // The type comes from the launcher intent's "type" extra, and -1 is used when that extra
        // is absent. Type 83 gives a plain home target, while -1 or any other value gives tryout
        // mode.
        int type = viewModelEx.launcher().getIntent().getIntExtra("type", -1);
        return type == TypeCodes.TYPE_A ? HomeTarget.create() : HomeTarget.create().setTryout(true);
    }
}
