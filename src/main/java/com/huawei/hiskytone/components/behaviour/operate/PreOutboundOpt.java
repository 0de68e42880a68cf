/*
 * Builds the behaviour for a pre-outbound notification. Notify type 9 selects behaviour 26 and any
 * other value selects 25. The parameters gather the product id, predicate id, a try flag and a
 * status string from the bundle.
 */
package com.huawei.hiskytone.components.behaviour.operate;

import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.components.behaviour.BaseOperate;
import com.huawei.hiskytone.components.behaviour.BehaviourFromParam;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONObject;

public class PreOutboundOpt extends BaseOperate {
    @Override
    public BehaviourInfo buildBehaviourInfo(final SafeBundle params) {
        final int notifyType = params.getInt("notifyType", 0);
        Logger.buildHeader("PreOutboundOpt", "handleOperate notifyType = " + notifyType);
        int bType = 25;
        if (9 == notifyType) {
            bType = 26;
        }
        return new BehaviourInfo(bType, buildNotifyParam(params));
    }

    /**
     * Build a json object with the bundle data.
     *
     * @param params bundle params.
     * @return with a json object.
     */
    protected JSONObject buildNotifyParam(final SafeBundle params) {
        Logger.buildHeader("PreOutboundOpt", "getNotifyBehaviourParam start ");
        final int type = params.getInt("type", 0);
        // The try type is 1 only when the bundle type is 11 or 12. Otherwise it is 0, including
        // when the type is missing, and it is stored as the string "1" or "0".
        int tryType = 0;
        if (type == 11 || type == 12) {
            tryType = 1;
        }
        // The predicateId key fills the id field, and each missing string key defaults to an empty
        // string.
        return new BehaviourFromParam()
                .setPid(params.getString("pid", ""))
                .setId(params.getString("predicateId", ""))
                .setTryType(String.valueOf(tryType))
                .setFromSkytoneStatus(params.getString("fromSkytoneStatus", ""))
                .toJson();
    }
}
