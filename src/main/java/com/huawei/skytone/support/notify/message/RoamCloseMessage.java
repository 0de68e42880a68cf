/*
 * Persists a roam-close notification as a single integer type in JSON and returns no intent when
 * tapped.
 */
package com.huawei.skytone.support.notify.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.notify.NotifyMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class RoamCloseMessage extends NotifyMessage {

    private int type;

    @Override
    public SuperSafeIntent toIntent() {
        return null;
    }

    @Override
    public String store() {
        final JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (JSONException ignored) {
            Logger.error("RoamCloseMessage", "store catch JsonException");
        }
        return json.toString();
    }

    @Override
    public void restore(String s) {
        // Only type is read. A missing key restores 0, and malformed input is logged and leaves
        // type unchanged.
        try {
            JSONObject json = new JSONObject(s);
            type = json.optInt("type");
        } catch (JSONException e) {
            Logger.error("RoamCloseMessage", "restore catch JsonException");
        }
    }

    public interface Type {
    }
}
