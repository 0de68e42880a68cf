/*
 * Chooses a behaviour type and parameter set from the bundle's type. Tryout types use a tryout
 * builder, and two campaign types share one campaign builder. Every other type uses the base
 * class's target-order parameters.
 */
package com.huawei.hiskytone.components.behaviour.operate;

import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.components.behaviour.BaseOperate;
import com.huawei.hiskytone.components.behaviour.BehaviourFromParam;

import org.json.JSONObject;

/**
 * 智能通知
 *
 */
public class SmartNotifyOpt extends BaseOperate {
    @Override
    public BehaviourInfo buildBehaviourInfo(final SafeBundle params) {
        final int type = params.getInt("type", 0);
        int bType;
        JSONObject targetParams;
        // Types 42 and 105 give 5, 110 gives 28 and 108 gives 29. Any other value, including a
        // missing type read as 0, gives 4.
        if (42 == type || 105 == type) {
            bType = 5;
            targetParams = buildTryoutParam(params);
        } else if (110 == type) {
            bType = 28;
            targetParams = buildCampaignParam2(params);
        } else if (108 == type) {
            bType = 29;
            targetParams = buildCampaignParam2(params);
        } else {
            bType = 4;
            targetParams = buildTargetOrderParam(params);
        }
        return new BehaviourInfo(bType, targetParams);
    }

    /**
     * Build a json object with the bundle data.
     * @param params bundle params.
     * @return with a json object.
     */
    private JSONObject buildTryoutParam(final SafeBundle params) {
        // The product id comes from the target_pid key rather than pid. The try type is the
        // isTryout integer, defaulting to 0 and stored as a string.
        return new BehaviourFromParam()
               .setMcc(params.getString("mcc", ""))
               .setPid(params.getString("target_pid", ""))
               .setTryType(String.valueOf(params.getInt("isTryout", 0)))
               .setCampaignId(params.getString("campaignId"))
               .toJson();
    }

    /**
     * Build a json object with the bundle data.
     * @param params bundle params.
     * @return with a json object.
     */
    private JSONObject buildCampaignParam2(final SafeBundle params) {
        // Carries the same MCC, product id and campaign id as the tryout parameters but no try
        // type. As there, campaignId uses the one-argument getString while mcc and target_pid
        // default to empty strings.
        return new BehaviourFromParam()
                .setMcc(params.getString("mcc", ""))
                .setPid(params.getString("target_pid", ""))
                .setCampaignId(params.getString("campaignId"))
                .toJson();
    }
}
