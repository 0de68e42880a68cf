/*
 * Holds a policy for notices after going abroad, made of a type, a switch state and popup
 * policies, and turns it into a JSON string and back through store and restore. Each PopupPolicy
 * is written as its own stored string inside the "policy" array and read back the same way, so
 * both methods must keep the same keys.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出境后通知策略
 */
public class AfterOverseaPolicy implements Serializable, Storable {
    private static final long serialVersionUID = -3248223822466708563L;

    private static final String TAG = "AfterOverseaPolicy";

    public interface Type {
    }

    /**
     * @see Type
     */
    private int type;

    /**
     * 开关状态
     */
    private int switchStatus;

    /**
     * 弹窗策略
     *
     * @see PopupPolicy
     */
    private PopupPolicy[] policies;

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("switch", switchStatus);
            // A null or empty policies array writes no "policy" key at all.
            if (policies != null && policies.length > 0) {
                JSONArray array = new JSONArray();
                for (PopupPolicy policy : policies) {
                    array.put(policy.store());
                }
                jsonObject.put("policy", array);
            }
        } catch (JSONException e) {
            Logger.logError(TAG,    "Store to JSONObject failed for JSONException");
            Logger.buildHeader(TAG,    "Store to JSONObject failed for JSONException :" + e.getMessage());
            // Returning null tells the caller the store failed, rather than handing back partial
            // JSON text.
            return null;
        }
        return jsonObject.toString();

    }

    @Override
    public void restore(String store) {
        // A null or empty input leaves every field as it was.
        if (TextUtils.isEmpty(store)) {
            Logger.logError(TAG,    "Restore AfterOverseaPolicy failed! For the store string is null or empty!");
            return;
        }
        try {
            final JSONObject jsonObject = new JSONObject(store);
            // getInt throws when a key is missing or not numeric, and fields set before the
            // failure keep their new values; a failure on "switch" leaves a new type with the old
            // switch and policies.
            type = jsonObject.getInt("type");
            switchStatus = jsonObject.getInt("switch");
            // Without "policy" the previous policies array is kept, not cleared.
            if (jsonObject.has("policy")) {
                JSONArray array = jsonObject.getJSONArray("policy");
                final int length = array.length();
                policies = new PopupPolicy[length];
                for (int i = 0; i < length; i++) {
                    final PopupPolicy policy = new PopupPolicy();
                    policy.restore(array.getString(i));
                    policies[i] = policy;
                }
            }
        } catch (JSONException exception) {
            Logger.logError(TAG,    "Restore failed! For the JSONException.");
            Logger.buildHeader(TAG,    "Restore failed! For the JSONException: " + exception.getMessage());
        }
    }
}
