/*
 * Returns behaviour type 23 with the JSON of a BehaviourFromParam that has no fields set; the
 * bundle is not read at all.
 */
package com.huawei.hiskytone.components.behaviour.operate;

import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.components.behaviour.BaseOperate;
import com.huawei.hiskytone.components.behaviour.BehaviourFromParam;

/**
 * 卡管理
 *
 */
public class CardManagerOpt extends BaseOperate {
    @Override
    public BehaviourInfo buildBehaviourInfo(final SafeBundle params) {
        final int type = 23;
        return new BehaviourInfo(type, new BehaviourFromParam().toJson());
    }
}
