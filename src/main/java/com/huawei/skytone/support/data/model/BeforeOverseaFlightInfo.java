/*
 * Holds the flight and extension data saved before departure and turns them into JSON and back.
 * Each nested object is kept as the string its own store returns, and restore hands that string to
 * a fresh instance.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存储出发前航班信息
 */
public class BeforeOverseaFlightInfo implements Serializable, Storable {
    private static final long serialVersionUID = -8846681479365023965L;

    private static final String TAG = "BeforeOverseaFlightInfo";

    /**
     * 航班信息
     */
    private FlightInfo flightInfo;

    /**
     * 扩展信息
     */
    private ExtInfo extInfo;

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null member writes no key, so it stays absent after a round trip.
            if (flightInfo != null) {
                jsonObject.put("flightInfo", flightInfo.store());
            }
            if (extInfo != null) {
                jsonObject.put("extInfo", extInfo.store());
            }
        } catch (JSONException e) {
            Logger.logError(TAG,    "Store to JSONObject failed for JSONException");
            // Returning null marks a failed store.
            return null;
        }
        return jsonObject.toString();
    }

    @Override
    public void restore(String store) {
        // Null or empty input returns without touching either member.
        if (TextUtils.isEmpty(store)) {
            Logger.logError(TAG,    "Restore BeforeOverseaFlightInfo failed! For the store string is null or empty!");
            return;
        }
        try {
            // Malformed text throws here, before either member changes.
            final JSONObject jsonObject = new JSONObject(store);
            // Each member is replaced only when its key is present; a missing key keeps the
            // current object.
            if (jsonObject.has("flightInfo")) {
                flightInfo = new FlightInfo();
                flightInfo.restore(jsonObject.getString("flightInfo"));
            }
            if (jsonObject.has("extInfo")) {
                extInfo = new ExtInfo();
                extInfo.restore(jsonObject.getString("extInfo"));
            }
        } catch (JSONException exception) {
            Logger.logError(TAG,    "Restore failed! For the JSONException. ");
        }
    }
}
