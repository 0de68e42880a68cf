/*
 * Target selector for notification actions. matches answers true for five fixed action strings,
 * and createTarget sends any of them to the home target. It supplies no behaviour and no argument
 * class.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Arrays;

/**
 * 通知栏各种通知动作后续事件响应处理。
 */
@HubService(group = TargetSelector.class)
public class VSimNotifyActionService implements TargetSelector<BundleArgs> {
    @Override
    public boolean matches(String action) {
        // Exact, case-sensitive comparison against the five action names; a null action is not in
        // the list and gives false.
        return Arrays.asList("com.huawei.skytone.ACTION_NOTI_SLAVE_OVERDUE", "com.huawei.skytone.ACTION_AUTO_RUN_START",
                "com.huawei.skytone.ACTION_DLG_CLOSE_VSIM_FAIL_VIEW", "com.huawei.skytone.ACTION_AUTO_EXE_FAIL_NOTIFY",
                "com.huawei.skytone.ACTION_NOTI_CLOSE_VSIM_VIEW").contains(action);
    }

    @Override
    public Object createTarget(@NonNull String action, @Nullable BundleArgs args,
        @NonNull EventHolder holder, @NonNull ViewModelEx viewModelEx) {
        // Every matched action gets the same response: the home screen opens, whatever the
        // args or holder hold.
        return HomeTarget.create();
    }

    @Override
    public Behaviour buildBehaviour(@Nullable BundleArgs args, @NonNull EventHolder holder) {
        // No behaviour object is built for these actions, and getArgumentsClass below likewise
        // returns null.
        return null;
    }

    @Override
    public Class<BundleArgs> getArgumentsClass() {
        return null;
    }
}
