/*
 * Returns behaviour type 1 with target-order parameters that the base class builds from the
 * bundle.
 */
package com.huawei.hiskytone.components.behaviour.operate;

import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.components.behaviour.BaseOperate;

/**
 * 预置
 *
 */
public class PresetMasterOpt extends BaseOperate {
    @Override
    public BehaviourInfo buildBehaviourInfo(final SafeBundle params) {
        final int type = 1;
        return new BehaviourInfo(type, buildTargetOrderParam(params));
    }
}
