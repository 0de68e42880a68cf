/*
 * Builds the behaviour for an automatic purchase from the order info string in the bundle. The
 * order type picks both the behaviour type and the parameter builder.
 */
package com.huawei.hiskytone.components.behaviour.operate;

import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.components.behaviour.BaseOperate;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONObject;

/**
 * 自动购买
 *
 */
public class AutoExecOpt extends BaseOperate {
    @Override
    public BehaviourInfo buildBehaviourInfo(final SafeBundle params) {
        final int orderType = parseOrderInfo(params.getString("orderInfo", "")).getOrderType();
        Logger.info("AutoExecOpt", "addBehaviourFrom orderType is" + orderType);
        // Order type 3 gives behaviour type 2 with target-order parameters; every other order type
        // gives 3 with MCC parameters.
        int type = 3;
        JSONObject targetOrderParams;
        if (3 == orderType) {
            type = 2;
            targetOrderParams = buildTargetOrderParam(params);
        } else {
            targetOrderParams = buildMccParam(params);
        }
        return new BehaviourInfo(type, targetOrderParams);
    }
}
