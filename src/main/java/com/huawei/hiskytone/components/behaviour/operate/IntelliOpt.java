/*
 * Returns behaviour type 11 with country parameters that the base class builds from the bundle.
 */
package com.huawei.hiskytone.components.behaviour.operate;

import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.components.behaviour.BaseOperate;

public class IntelliOpt extends BaseOperate {
    @Override
    public BehaviourInfo buildBehaviourInfo(final SafeBundle params) {
        return new BehaviourInfo(11, buildCountryParam(params));
    }
}
