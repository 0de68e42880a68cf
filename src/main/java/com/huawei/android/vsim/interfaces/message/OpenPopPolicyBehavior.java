/*
 * Content of one popup locale: a page url and an optional BlockBehavior. decode reads the behavior
 * as a nested JSON object through BlockBehavior.fromJson. store writes it as the behavior's stored
 * string, and restore passes that string to BlockBehavior.restore. OpenPopPolicy uses this class
 * for its zh_CN and en_US entries.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹窗策略行为数据 Policy behavior CN/EN
 */
public class OpenPopPolicyBehavior implements Serializable, Storable {
    private static final long serialVersionUID = -5055212613268173716L;

    /**
     * url	String	弹窗地址
     */
    private String url;

    /**
     * behavior	BlockBehavior	行为数据
     */
    private BlockBehavior behavior;

    /**
     * 构造方法
     */
    public OpenPopPolicyBehavior() {
    }

    public String getUrl() {
        return url;
    }

    public BlockBehavior getBehavior() {
        return behavior;
    }

    /**
     * JSONObject decode to OpenPopPolicyBehavior obj
     *
     * @param jObject json 数据
     * @return OpenPopPolicyBehavior 数据
     * @throws JSONException 解析异常
     */
    public static OpenPopPolicyBehavior decode(JSONObject jObject) throws JSONException {
        OpenPopPolicyBehavior popPolicyBehavior = new OpenPopPolicyBehavior();

        // A missing url becomes an empty string.
        popPolicyBehavior.url = jObject.optString("url");

        JSONObject jBehavior = jObject.optJSONObject("behavior");
        if (jBehavior != null) {
            // Only an object value is read; a missing or non-object behavior leaves the field
            // null.
            popPolicyBehavior.behavior = BlockBehavior.fromJson(jBehavior);
        }

        return popPolicyBehavior;
    }

    /**
     * 将对象数据转换为 字符串
     *
     * @return 字符串
     */
    @Override
    public String store() {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("url", url);

            if (behavior != null) {
                // The behavior is nested as its own stored string, matching how restore reads it
                // with optString.
                jObject.put("behavior", behavior.store());
            }
        } catch (JSONException e) {
            Logger.error(OpenPopPolicyBehavior.class.getSimpleName(), "JSONException store");
        }

        // The JSON built so far is returned even after a logged exception, so store never returns
        // null.
        return jObject.toString();
    }

    /**
     * 从 字符串中解析 OpenPopPolicyBehavior 数据
     *
     * @param store json string
     */
    @Override
    public void restore(String store) {
        try {
            JSONObject jObject = new JSONObject(store);
            this.url = jObject.optString("url");

            // A fresh behavior replaces the old one even if the key is absent, and it receives the
            // empty string that optString returns.
            this.behavior = new BlockBehavior();
            this.behavior.restore(jObject.optString("behavior"));
        } catch (JSONException e) {
            Logger.error(OpenPopPolicyBehavior.class.getSimpleName(), "restore, JSONException: ");
        }
    }
}
