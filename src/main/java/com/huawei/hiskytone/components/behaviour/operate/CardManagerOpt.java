package com.huawei.hiskytone.components.behaviour.operate;

import com.huawei.hicloud.base.secure.SafeBundle;
import com.huawei.hiskytone.components.behaviour.BaseOperate;
import com.huawei.hiskytone.components.behaviour.BehaviourFromParam;

/**
 * 卡管理
 *
 */
public class CardManagerOpt extends BaseOperate {
    @Override
    public BehaviourInfo buildBehaviourInfo(final SafeBundle params) {
        // Always type 23 with an empty param object; the bundle is not read.
        final int type = 23;
        return new BehaviourInfo(type, new BehaviourFromParam().toJson());
    }
}
