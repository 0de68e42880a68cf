/*
 * Carries an open id and an integer source value and turns them into a JSONObject with the keys
 * from and openid.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingParam {
    private String openId;
    private int from;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * If put fails, the error is logged and the object built so far is returned, never null; a
     * null openId adds no openid key.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", from);
            jsonObject.put("openid", openId);
        } catch (JSONException e) {
            Logger.e("BookingParam", "JSONException.");
            Logger.d("BookingParam", "JSONException. e: " + e.getMessage());
        }
        return jsonObject;
    }
}
