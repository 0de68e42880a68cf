/*
 * Maps the bundle's integer type to a behaviour type and pairs it with the MCC parameters that the
 * base class builds from the same bundle.
 */
package com.huawei.hiskytone.components.behaviour.operate;

import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.components.behaviour.BaseOperate;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 售后使用
 *
 */
public class AfterUseOpt extends BaseOperate {
    @Override
    public BehaviourInfo buildBehaviourInfo(final SafeBundle params) {
        int type = params.getInt("type", 0);
        Logger.info("AfterUseOpt", "addBehaviourFrom type = " + type);
        // Any type other than 100 or 102 falls back to 17, including a missing type read as 0. For
        // example, 102 gives 18.
        int bType = 17;
        if (100 == type) {
            bType = 16;
        } else if (type == 102) {
            bType = 18;
        }
        return new BehaviourInfo(bType, buildMccParam(params));
    }
}
