/*
 * Holds the content of one activity for a single language: a url and an optional BlockBehavior.
 * fromJson reads a server object. store writes the behavior as the nested string from
 * BlockBehavior.store, and restore hands that string back to BlockBehavior.restore.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动中每种语言的活动内容
 *
 */
public class OpenPopPolicyBehavior implements Serializable, StorableItem {

    private static final String TAG = "OpenPopPolicyBehavior";

    private static final long serialVersionUID = -5055212613268173716L;
    private String url;
    private BlockBehavior behavior;

    /**
     * 通过JSON对象构造OpenPopPolicyBehavior对象
     *
     * @param jsonObject JSON对象
     * @return OpenPopPolicyBehavior
     * @throws JSONException 键值对异常
     */
    public static OpenPopPolicyBehavior fromJson(JSONObject jsonObject) throws JSONException {
        OpenPopPolicyBehavior behaviorInfo = new OpenPopPolicyBehavior();
        // A missing url becomes an empty string; behavior stays null when its key is absent or is
        // not an object.
        behaviorInfo.url = jsonObject.optString("url");
        JSONObject obj = jsonObject.optJSONObject("behavior");
        if (obj != null) {
            behaviorInfo.behavior = BlockBehavior.fromJson(obj);
        }
        return behaviorInfo;
    }

    public BlockBehavior getBehavior() {
        return behavior;
    }

    public String getUrl() {
        return url;
    }

    public void setBehavior(BlockBehavior behavior) {
        this.behavior = behavior;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void restore(String store) {
        try {
            JSONObject jSONObject = new JSONObject(store);
            url = jSONObject.optString("url");
            // restore always creates a BlockBehavior once the outer JSON parses, and passes an
            // empty string when the behavior key is missing.
            behavior = new BlockBehavior();
            behavior.restore(jSONObject.optString("behavior"));
        } catch (JSONException e) {
            Logger2.error(TAG, "restore, JSONException: ");
        }
    }

    @Override
    public String store() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("url", url);
            if (behavior != null) {
                jSONObject.put("behavior", behavior.store());
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "JSONException store");
        }
        // The text is returned even when a put failed.
        return jSONObject.toString();
    }
}
