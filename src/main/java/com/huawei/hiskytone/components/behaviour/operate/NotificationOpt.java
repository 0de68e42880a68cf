/*
 * Translates the bundle's notification type into a behaviour type, then builds notify parameters
 * through the base class, which also receives the chosen behaviour type.
 */
package com.huawei.hiskytone.components.behaviour.operate;

import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.components.behaviour.BaseOperate;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONObject;

/**
 * 通知
 *
 */
public class NotificationOpt extends BaseOperate {
    @Override
    public BehaviourInfo buildBehaviourInfo(final SafeBundle params) {
        final int type = params.getInt("type", 0);
        Logger.info("NotificationOpt", "addBehaviourFrom type = " + type);
        // Types 80 to 86 each map to one behaviour type, for example 84 to 20 and 85 to 19. Any
        // other type, or a missing one read as 0, stays -1 and is still passed on.
        int bType = -1;
        if (80 == type) {
            bType = 12;
        } else if (81 == type) {
            bType = 13;
        } else if (82 == type) {
            bType = 14;
        } else if (83 == type) {
            bType = 15;
        } else if (84 == type) {
            bType = 20;
        } else if (85 == type) {
            bType = 19;
        } else if (86 == type) {
            bType = 21;
        }
        final JSONObject notifyParams = buildNotifyParam(params, bType);
        return new BehaviourInfo(bType, notifyParams);
    }
}
