/*
 * Turns the pre-departure tryout notification action into a behaviour record and a navigation
 * target. matches accepts one exact action string, and buildBehaviour records the mcc of the
 * MccRecommendBundle. createTarget starts the trial through the VSim executor and sends the user
 * to the home page. Both of these return null when no bundle arrives.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 出境前试用通知的目标选择器：把推荐的试用产品交给VSim，再打开首页
 */
public class PreOutboundTryoutTargetSelector implements TargetSelector<MccRecommendBundle> {
    private static final String TAG = "PreOutboundTryoutTargetSelector";

    @Override
    public boolean matches(String action) {
        // The literal comes first, so a null action returns false instead of throwing.
        return "com.huawei.skytone.ACTION_PRE_OUTBOUND_TRYOUT_VIEW".equals(action);
    }

    @Override
    public Class<MccRecommendBundle> getArgumentsClass() {
        return MccRecommendBundle.class;
    }

    @Override
    public Behaviour buildBehaviour(@Nullable MccRecommendBundle extraData, @NonNull EventHolder eventHolder) {
        // A null argument yields no behavior and is logged; callers must handle the null return.
        if (extraData == null) {
            Logger2.warn(TAG, "buildBehaviour extraData is null.");
            return null;
        }
        BehaviourParams behaviourParams = new BehaviourParams().setMcc(extraData.getMcc());
        // The mcc is the only field carried into the behaviour params; the message and the
        // recommended product are used only by createTarget.
        return new Behaviour(1, behaviourParams.toJson());
    }

    @Override
    public Object createTarget(@NonNull String action, @Nullable MccRecommendBundle extraData,
        @NonNull EventHolder eventHolder, @NonNull ViewModelEx viewModelEx) {
        if (extraData == null) {
            return null;
        }
        // The tryout is handed to the VSim executor; the home target is returned without waiting.
        VSimApiExecutor.createDefault().executeVoid(ctrl -> ctrl.newUserBeginTrialBeforeDeparture(
            extraData.getMessage(), extraData.getRecommendProduct(), extraData.getMcc()));
        return HomeTarget.create();
    }
}
