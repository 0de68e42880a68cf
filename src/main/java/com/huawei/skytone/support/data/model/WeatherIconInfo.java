/*
 * Holds a weather icon's type and image URL and turns them into, and back from, a JSON string
 * through store and restore, which share the keys "type" and "imageURL".
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气图标信息
 */
public class WeatherIconInfo implements Serializable, Storable {
    private static final long serialVersionUID = -604988228297531560L;

    /**
    * type
    */
    private int type;

    /**
    * image url
    */
    private String imageUrl;

    @Override
    public String store() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            // org.json drops a key whose value is null, so a null imageUrl gives JSON without
            // "imageURL", which restore cannot read back.
            obj.put("imageURL", imageUrl);
        } catch (JSONException e) {
            Logger.error("WeatherIconInfo", "WeatherIconInfo Store to JSONObject failed for JSONException: ");
            return null;
        }
        return obj.toString();
    }

    @Override
    public void restore(String json) {
        // Empty or null input leaves both fields unchanged.
        if (TextUtils.isEmpty(json)) {
            Logger.error("WeatherIconInfo", "Restore WeatherIconInfo failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject obj = new JSONObject(json);
            // The fields are assigned one after another, so a missing "imageURL" leaves type
            // already updated while imageUrl keeps its old value.
            this.type = obj.getInt("type");
            this.imageUrl = obj.getString("imageURL");
        } catch (JSONException e) {
            Logger.error("WeatherIconInfo", "WeatherIconInfo Restore failed! For the JSONException.");
        }
    }
}
