/*
 * Holds a weather type and a temperature string and turns them into, and back from, a JSON string:
 * store writes and restore reads the keys "type" and "temperature".
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气信息
 */
public class WeatherInfo implements Serializable, Storable {

    private static final long serialVersionUID = 6679806566512803296L;

    /**
     * type
     */
    private int type;

    /**
     * temperature
     */
    private String temperature;

    @Override
    public String store() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            // put leaves a null temperature out of the JSON, so restoring that string fails on
            // getString.
            obj.put("temperature", temperature);
        } catch (JSONException e) {
            Logger.error("WeatherInfo", "Store to JSONObject failed for JSONException");
            // Returns null instead of a partial string when building the object fails.
            return null;
        }
        return obj.toString();
    }

    @Override
    public void restore(String json) {
        if (TextUtils.isEmpty(json)) {
            Logger.error("WeatherInfo", "Restore WeatherInfo failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject obj = new JSONObject(json);
            // type is set before temperature is read, so a failure on the second key keeps the new
            // type with the old temperature.
            this.type = obj.getInt("type");
            this.temperature = obj.getString("temperature");
        } catch (JSONException e) {
            Logger.error("WeatherInfo", "Restore failed! For the JSONException.");
        }
    }
}
