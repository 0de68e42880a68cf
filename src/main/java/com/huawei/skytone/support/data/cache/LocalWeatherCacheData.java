/*
 * Caches local weather icon data with its data version and converts it to and from a JSON string.
 * store writes the version and, when the list has entries, an array of each icon's stored string.
 * restore reads the version first and then rebuilds the icon list from that array.
 */
package com.huawei.skytone.support.data.cache;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.support.data.model.WeatherIconInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalWeatherCacheData implements Serializable, Storable {
    private static final long serialVersionUID = -7938953219551235021L;

    private String dataVer;

    private ArrayList<WeatherIconInfo> weatherIconInfos;


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LocalWeatherCacheData{");
        builder.append(", dataVer=" + dataVer);
        builder.append(", weatherIconInfos=" + ArrayUtils.size(weatherIconInfos));
        builder.append("}");
        return builder.toString();
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dataVer", dataVer);
            // A null or empty list writes no array key, and restore then keeps whatever list it
            // already holds.
            if (weatherIconInfos != null && weatherIconInfos.size() > 0) {
                JSONArray dataArray = new JSONArray();
                for (WeatherIconInfo icon : weatherIconInfos) {
                    dataArray.put(icon.store());
                }
                jsonObject.put("weatherIconInfos", dataArray);
            }
        } catch (JSONException e) {
            Logger.error("LocalWeatherCacheData", "Store to JSONObject failed for JSONException");
            return null;
        }
        return jsonObject.toString();
    }

    @Override
    public void restore(String store) {
        if (TextUtils.isEmpty(store)) {
            Logger.error("LocalWeatherCacheData",
                    "Restore LocalWeatherCacheData failed! For the store string is null or empty!");
            return;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(store);
            // getString throws when dataVer is missing, which jumps to the catch before the icon
            // list is read and leaves that list unchanged. Under org.json, putting a null dataVer
            // omits the key, so a string stored that way takes this path.
            dataVer = jsonObject.getString("dataVer");
            if (jsonObject.has("weatherIconInfos")) {
                JSONArray dataArray = jsonObject.getJSONArray("weatherIconInfos");
                final int length = dataArray.length();
                // A fresh list replaces any earlier one, so entries are not duplicated across
                // restores.
                weatherIconInfos = new ArrayList<>();
                for (int index = 0; index < length; index++) {
                    WeatherIconInfo weatherIcon = new WeatherIconInfo();
                    weatherIcon.restore(dataArray.getString(index));
                    // Inserting at index is the same as appending, since the list grows by one on
                    // each pass starting from zero.
                    weatherIconInfos.add(index, weatherIcon);
                }
            }
            Logger.info("LocalWeatherCacheData", "LocalWeatherCacheData restore:");
        } catch (JSONException e) {
            Logger.error("LocalWeatherCacheData", "LocalWeatherCacheData Restore failed! For the JSONException");
        }
    }
}
