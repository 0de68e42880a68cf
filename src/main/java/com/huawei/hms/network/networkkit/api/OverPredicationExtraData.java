/*
 * Holds a strategy-prediction behavior string read from a bundle and can insert a scenic name into
 * that behavior's parameters. fromBundle reads "behavior" first, then "scenicName", because the
 * second step rewrites the first value.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 策略预测存放参数
 *
 */
public class OverPredicationExtraData extends BundleArgs {
    private static final String TAG = "OverPredicationExtraData";

    private String extraData;

    // 解析景区名称并修改<behavior>字段内容
    private void analyzeScenicName(final String scenicName) {
        // If either the name or the behavior is empty, extraData is left unchanged.
        if (TextUtils.isEmpty(scenicName) || TextUtils.isEmpty(extraData)) {
            Logger2.info(TAG, "scenicName or behavior is empty");
            return;
        }

        BlockBehavior behavior = null;
        try {
            JSONObject jsonObject = new JSONObject(extraData);
            behavior = BlockBehavior.fromJson(jsonObject);
        } catch (JSONException exception) {
            Logger2.error(TAG, "behavior JSONException");
            Logger2.debug(TAG, "behavior JSONException" + exception.getMessage());
        }
        if (null != behavior) {
            BehaviorParam behaviorParam = BehaviorParam.parse(behavior.getParam());
            BehaviorParam.Params params = behaviorParam.getParams();
            // The behavior is rewritten only when its parameters parse to a non-null Params. The
            // name is set there, the parameters are serialized back to JSON, and the whole
            // behavior is stored again through store().
            if (null != params) {
                params.setScenicName(scenicName);
                behaviorParam.setParams(params);
                behavior.setParam(JsonUtils.toJson(behaviorParam));
                // 修改behavior字段内容
                extraData = behavior.store();
                Logger2.info(TAG, "scenicName analyze success");
            }
        }
    }

    public String getExtraData() {
        return extraData;
    }

    @Override
    public void fromBundle(BundleRequest bundle) {
        // The current extraData is the fallback, so a bundle with no "behavior" key keeps the
        // earlier value.
        extraData = bundle.getString("behavior", extraData);
        // 解析行程信息的景区名称
        analyzeScenicName(bundle.getString("scenicName", ""));
    }
}
