/*
 * Produces a behaviour of fixed type 30 whose parameters carry the product id, MCC and campaign id
 * read from the bundle.
 */
package com.huawei.hiskytone.components.behaviour.operate;

import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.components.behaviour.BaseOperate;
import com.huawei.hiskytone.components.behaviour.BehaviourFromParam;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONObject;

/**
 *  ReMarketing
 *
 */
public class BackCnReMarketingOpt extends BaseOperate {
    @Override
    public BehaviourInfo buildBehaviourInfo(final SafeBundle params) {
        // The notify type is read only for this log call and does not affect the type or
        // parameters returned.
        Logger.buildHeader("BackCnReMarketingOpt", "handleOperate notifyType = "
                + params.getInt("notifyType", 0));
        return new BehaviourInfo(30, buildNotifyParam(params));
    }

    /**
     * Build a json object with the bundle data.
     *
     * @param params params of bundle.
     * @return with a json object.
     */
    protected JSONObject buildNotifyParam(final SafeBundle params) {
        Logger.buildHeader("BackCnReMarketingOpt", "getNotifyBehaviourParam start ");
        // Each missing pid, mcc or campaignId key is read as an empty string before it is set, so
        // absent keys never stop the chain.
        return new BehaviourFromParam()
                .setPid(params.getString("pid", ""))
                .setMcc(params.getString("mcc", ""))
                .setCampaignId(params.getString("campaignId", ""))
                .toJson();
    }
}
