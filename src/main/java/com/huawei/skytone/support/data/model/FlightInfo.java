/*
 * Keeps one flight's number, departure time and check-in counter, plus the airport code, country
 * code, country name and city for both departure and arrival. All of it round-trips through a JSON
 * string with one key per field.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightInfo implements Serializable, Storable {

    private static final long serialVersionUID = -7107474264335134478L;

    private static final String TAG = "FlightInfo";

    /**
     * 航班号
     */
    private String flightNo;

    /**
     * 出发日期时间
     */
    private String date;

    /**
     * 出发机场代码
     */
    private String depCode;

    /**
     * 出发国家代码
     */
    private String depCountryCode;

    /**
     * 出发国家名
     */
    private String depCountry;

    /**
     * 出发城市名
     */
    private String depCity;

    /**
     * 到达机场代码
     */
    private String arrCode;

    /**
     * 到达国家代码
     */
    private String arrCountryCode;

    /**
     * 到达国家名
     */
    private String arrCountry;

    /**
     * 到达城市名
     */
    private String arrCity;

    /**
     * 值机柜台
     */
    private String checkInCounter;

    @Override
    public String store() {
        JSONObject obj = new JSONObject();
        try {
            // org.json drops any null field from the JSON rather than writing it as null.
            obj.put("flightNo", flightNo);
            obj.put("date", date);
            obj.put("depCode", depCode);
            obj.put("depCountryCode", depCountryCode);
            obj.put("depCountry", depCountry);
            obj.put("depCity", depCity);
            obj.put("arrCode", arrCode);
            obj.put("arrCountryCode", arrCountryCode);
            obj.put("arrCountry", arrCountry);
            obj.put("arrCity", arrCity);
            obj.put("checkInCounter", checkInCounter);
        } catch (JSONException e) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException");
            // Returns null instead of a partially filled JSON string.
            return null;
        }

        return obj.toString();
    }

    @Override
    public void restore(String content) {
        // A null or empty string is logged and leaves all fields untouched.
        if (TextUtils.isEmpty(content)) {
            Logger.error(TAG, "Restore FlightInfo failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject obj = new JSONObject(content);
            // optString yields an empty string for an absent key, so every field is assigned even
            // from partial JSON. A field that was null when stored comes back as "" rather than
            // null. Only an unparseable string reaches the catch block, and then no field changes.
            flightNo = obj.optString("flightNo");
            date = obj.optString("date");
            depCode = obj.optString("depCode");
            depCountryCode = obj.optString("depCountryCode");
            depCountry = obj.optString("depCountry");
            depCity = obj.optString("depCity");
            arrCode = obj.optString("arrCode");
            arrCountryCode = obj.optString("arrCountryCode");
            arrCountry = obj.optString("arrCountry");
            arrCity = obj.optString("arrCity");
            checkInCounter = obj.optString("checkInCounter");
        } catch (JSONException e) {
            Logger.error(TAG, "Restore failed! For the JSONException.");
        }
    }
}
