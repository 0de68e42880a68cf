/*
 * Caches one departure message record as a JSON string and reads it back. The record holds its id,
 * the scene codes already shown, a validity time, a destination MCC and an alert time.
 */
package com.huawei.skytone.support.data.model;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepartureBeforeCacheInfo implements Storable {

    private static final String TAG = "DepartureBeforeCacheInfo";

    /**
     * 消息id
     */
    private String messageId;

    /**
     * 已经显示过的场景
     */
    private final List<Integer> hasShown = new ArrayList<>();

    /**
     * 有效时间
     */
    private long validTime;

    /**
     * 目的地mcc
     */
    private String toMcc;

    private long alertTime;

    @Override
    public String store() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("messageId", messageId);
            JSONArray array = new JSONArray();
            for (int i = 0; i < hasShown.size(); i++) {
                array.put(hasShown.get(i));
            }
            obj.put("hasShown", array);
            obj.put("validTime", validTime);
            obj.put("toMcc", toMcc);
            obj.put("alertTime", alertTime);
        } catch (JSONException e) {
            Logger.error(TAG, "DepartureBeforeCacheInfo store, JSONException: ");
        }

        // A JSONException is only logged, and whatever keys were added before it are still
        // returned.
        return obj.toString();
    }

    @Override
    public void restore(String content) {
        // Null or empty content returns silently, without logging.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(content);
            // messageId is read first. A record stored with a null messageId, whose key org.json
            // omits, fails here and no field is restored.
            messageId = obj.getString("messageId");
            // hasShown is optional in the stored form. Values are appended to whatever the list
            // already holds, so restoring into a fresh instance gives exactly the stored list.
            if (obj.has("hasShown")) {
                JSONArray array = obj.getJSONArray("hasShown");
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    hasShown.add(array.getInt(i));
                }
            }
            validTime = obj.getLong("validTime");
            toMcc = obj.getString("toMcc");
            alertTime = obj.getLong("alertTime");
        } catch (JSONException e) {
            Logger.error(TAG, "DepartureBeforeCacheInfo restore, JSONException: ");
        }
    }
}
