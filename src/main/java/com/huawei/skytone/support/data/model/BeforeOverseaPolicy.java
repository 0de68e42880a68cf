/*
 * Holds three integer settings and converts them to and from a flat JSON string for the
 * framework's persistence layer. store and restore use the same three keys, with switchStatus kept
 * under the key "switch".
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BeforeOverseaPolicy implements Serializable, Storable {

    private static final long serialVersionUID = -7830417330685753468L;

    private static final String TAG = "BeforeOverseaPolicy";

    private int type;
    private int probability;
    private int switchStatus;

    @Override
    public String store() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            obj.put("probability", probability);
            obj.put("switch", switchStatus);
        } catch (JSONException e) {
            Logger.debug(TAG, "Store to JSONObject failed for JSONException: " + e.getMessage());
            Logger.error(TAG, "Store to JSONObject failed for JSONException");
            // Returns null rather than a partial JSON string.
            return null;
        }
        return obj.toString();
    }

    @Override
    public void restore(String content) {
        if (TextUtils.isEmpty(content)) {
            Logger.error(TAG, "Restore BeforeOverseaPolicy failed! For the store string is null or empty!");
            return;
        }
        // Each getInt throws if its key is missing or not numeric. A failure part-way leaves the
        // fields read before it updated and the rest unchanged. A null or empty string changes
        // nothing.
        try {
            JSONObject obj = new JSONObject(content);
            type = obj.getInt("type");
            probability = obj.getInt("probability");
            switchStatus = obj.getInt("switch");
        } catch (JSONException e) {
            Logger.error(TAG, "Restore failed! For the JSONException");
            Logger.debug(TAG, "Restore failed! For the JSONException: " + e.getMessage());
        }
    }
}
