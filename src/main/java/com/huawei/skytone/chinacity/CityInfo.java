/*
 * Holds one city's code, names and adcode, written as a flat JSON object under five fixed string
 * keys and read back by the same keys. store returns null if a put fails. restore leaves the
 * fields unchanged when its input is empty or is not a JSON object.
 */
package com.huawei.skytone.chinacity;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * City Info Data Class Use For ChinaCityCacheData
 */

public class CityInfo implements Storable {
    /**
     * Code of city.
     */
    private String cityCode;

    /**
     * Chinese name of city.
     */
    private String cnCityName;

    /**
     * English name of city.
     */
    private String enCityName;

    /**
     * Pinyin of city.
     */
    private String pinyinCityName;

    /**
     * The adcode of city.
     */
    private String adcode;

    // Use for storage serialization
    @Override
    public String store() {

        // The org.json put drops the key when the value is null, so a city with no English name is
        // stored without an enCityName key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cityCode", cityCode);
            jsonObject.put("cnCityName", cnCityName);
            jsonObject.put("enCityName", enCityName);
            jsonObject.put("pinyinCityName", pinyinCityName);
            jsonObject.put("adcode", adcode);
        } catch (JSONException e) {
            Logger.warn("CityInfo", "Store CityInfo to JSONObject failed for JSONException.");
            Logger.info("CityInfo", "Details: " + e.getMessage());
            // A failed put yields null rather than a partly filled object.
            return null;
        }
        return jsonObject.toString();
    }

    // Use for deserialization cache data
    @Override
    public void restore(String jsonData) {
        // An empty input returns early, so the fields keep whatever values they had before.
        if (TextUtils.isEmpty(jsonData)) {
            Logger.warn("CityInfo", "Restore CityInfo failed! For the store string is null or empty!");
            return;
        }
        try {
            // If parsing throws here, none of the assignments below run and every field keeps its
            // previous value.
            JSONObject cityObject = new JSONObject(jsonData);
            // optString returns an empty string for a missing key, so a field that was null when
            // stored comes back as "" and not null.
            cityCode = cityObject.optString("cityCode");
            cnCityName = cityObject.optString("cnCityName");
            enCityName = cityObject.optString("enCityName");
            pinyinCityName = cityObject.optString("pinyinCityName");
            adcode = cityObject.optString("adcode");
        } catch (JSONException e) {
            Logger.warn("CityInfo", "Restore failed! For the JSONException.: ");
            Logger.info("CityInfo", "Details: " + e.getMessage());
        }
    }
}
