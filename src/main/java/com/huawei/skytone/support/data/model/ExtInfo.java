/*
 * Groups destination details (weather, an exchange rate, a currency and a data-source text) into
 * one JSON string. The weather and source objects are embedded as their own stored strings and
 * rebuilt in restore.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtInfo implements Serializable, Storable {

    private static final long serialVersionUID = 3259578528899017239L;

    private static final String TAG = "ExtInfo";

    /**
     * 天气信息
     */
    private WeatherInfo weather;

    /**
     * 汇率
     */
    private float exchangeRate;

    /**
     * 货币
     */
    private String currency;

    /**
     * 数据来源
     */
    private DataFromInfo source;

    @Override
    public String store() {
        JSONObject obj = new JSONObject();
        try {
            // JSONObject.put throws for a NaN or infinite double, so such an exchangeRate makes
            // store return null.
            obj.put("exchangeRate", exchangeRate);
            if (weather != null) {
                // The nested object's store() string is put as a plain string value. That is why
                // restore reads it back with getString and hands it to the nested restore.
                obj.put("weather", weather.store());
            }
            obj.put("currency", currency);
            if (source != null) {
                obj.put("source", source.store());
            }
        } catch (JSONException e) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException");
            return null;
        }

        return obj.toString();
    }

    @Override
    public void restore(String content) {
        if (TextUtils.isEmpty(content)) {
            Logger.error(TAG, "Restore ExtInfo failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject obj = new JSONObject(content);
            if (obj.has("weather")) {
                weather = new WeatherInfo();
                weather.restore(obj.getString("weather"));
            }
            // exchangeRate was written as a number; getString returns its text form, which is
            // converted with 0F passed as the default.
            exchangeRate = StringUtils.toFloatOrDefault(obj.getString("exchangeRate"), 0F);
            // A null currency is omitted on store, so getString throws here and source is left
            // unrestored even when present.
            currency = obj.getString("currency");
            if (obj.has("source")) {
                source = new DataFromInfo();
                source.restore(obj.getString("source"));
            }
        } catch (JSONException e) {
            Logger.error(TAG, "Restore failed! For the JSONException.");
        }
    }
}
