/*
 * Selector that claims exactly one action string and supplies nothing else: no behaviour to report
 * and no target object, only the argument class used to read the action's extras.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;

/**
 * 出境预测通知的目标选择器：认领出境预测动作，使OverseaPredicationLauncher处理它（以弹框展示，不跳转页面）
 */
public class OverseaPredicationHandler implements TargetSelector<OverPredicationExtraData> {

    @Override
    public boolean matches(String action) {
        // Calling equals on the constant makes a null action return false instead of throwing.
        return "com.huawei.skytone.ACTION_OVERSEA_PREDICATION".equals(action);
    }

    @Override
    public Behaviour buildBehaviour(@Nullable OverPredicationExtraData extraData, @NonNull EventHolder eventHolder) {
        // The prediction is shown as a dialog, so no behaviour is reported for it.
        return null;
    }

    @Override
    public Class<OverPredicationExtraData> getArgumentsClass() {
        // Extras of this action are read as OverPredicationExtraData.
        return OverPredicationExtraData.class;
    }

    @Override
    public Object createTarget(@NonNull String action, @Nullable OverPredicationExtraData extraData,
        @NonNull EventHolder eventHolder, @NonNull ViewModelEx viewModelEx) {
        // OverseaPredicationLauncher posts the dialog for this action and never opens a target.
        return null;
    }
}
