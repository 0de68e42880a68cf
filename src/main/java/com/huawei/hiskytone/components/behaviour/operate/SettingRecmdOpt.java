/*
 * Produces behaviour type 22 for a recommendation made from the settings screen. Its parameters
 * hold only the recommend type taken from the bundle.
 */
package com.huawei.hiskytone.components.behaviour.operate;

import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.components.behaviour.BaseOperate;
import com.huawei.hiskytone.components.behaviour.BehaviourFromParam;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONObject;

/**
 * 设置界面产生推荐
 *
 */
public class SettingRecmdOpt extends BaseOperate {
    @Override
    public BehaviourInfo buildBehaviourInfo(final SafeBundle params) {
        final int type = 22;
        return new BehaviourInfo(type, buildRecommendParam(params));
    }

    /**
     * Build a json object with the bundle data.
     *
     * @param params bundle datas
     * @return with a json object.
     */
    protected JSONObject buildRecommendParam(final SafeBundle params) {
        Logger.buildHeader("SettingRecmdOpt", "getNotifyBehaviourParam start ");
        // recommendType defaults to 1 when absent and is stored as a string, so a bundle without
        // it yields "1"; a bundle value of 3 yields "3".
        return new BehaviourFromParam()
                .setRecommendType(String.valueOf(params.getInt("recommendType", 1)))
                .toJson();
    }
}
