package com.huawei.hiskytone.entrance.launcher.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.Behaviour;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.hms.network.networkkit.api.d80;
import com.huawei.hms.network.networkkit.api.ib0;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 预开场景选择器
 *
 */
@HubService(group = TargetSelector.class)
public class AutoCloseInPreloadSelector implements TargetSelector<ib0> {
    /**
     * Intent type 83 is the only value that opens the plain home target.
     */
    private interface TypeCodes {
        int TYPE_A = 83;
    }

    @Override
    public boolean matches(String action) {
        return "com.huawei.skytone.ACTION_AUTO_CLOSE_IN_PRELOAD".equals(action);
    }

    @Override
    public Behaviour buildBehaviour(@Nullable ib0 extraData,
        @NonNull d80 holder) {
        return null;
    }

    @Override
    public Class<ib0> getArgumentsClass() {
        // Returns null rather than a class, so this selector declares no extra data type.
        return null;
    }

    @Override
    public Object createTarget(@NonNull String action, @Nullable ib0 extraData,
        @NonNull d80 holder, @NonNull ViewModelEx viewModelEx) {
        // The intent type is read instead of extraData; a missing extra gives -1 and so takes the
        // W(true) branch.
        int type = viewModelEx.launcher().getIntent().getIntExtra("type", -1);
        return type == TypeCodes.TYPE_A ? HomeTarget.create() : HomeTarget.create().setTryout(true);
    }
}
