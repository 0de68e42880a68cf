/*
 * Holds an array of TopCountry entries with a long version, and converts them to and from a JSON
 * object with "country" and "ver" keys. The array is copied on the way in and on the way out, so
 * no caller can replace the entries held here. The TopCountry objects themselves are shared, since
 * clone copies only the array.
 */
package com.huawei.hiskytone.repositories.cache;

import com.huawei.hiskytone.model.http.skytone.response.TopCountry;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国家信息缓存
 */
public class TopCountryCacheData implements Serializable, StorableItem {
    private static final String TAG = "TopCountryCacheData";
    private static final long serialVersionUID = 8284085959317552863L;

    /**
     * May be null; getCountries turns null into an empty array, and toString relies on that.
     */
    private TopCountry[] countries;
    private long version;

    public TopCountryCacheData(TopCountry[] country, long version) {
        if (country == null) {
            this.countries = null;
        } else {
            this.countries = country.clone();
        }
        this.version = version;
    }

    /**
     * 获取国家信息
     */
    public TopCountry[] getCountries() {
        if (countries == null) {
            return new TopCountry[0];
        }
        return countries.clone();
    }

    /**
     * 国家信息版本
     */
    public long getVersion() {
        return version;
    }

    @Override
    public void restore(String data) {
        if (StringUtils3.isEmpty(data)) {
            Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Each element of "country" is a stored TopCountry string restored into a new object.
            // Without the key, the current array stays as it was.
            if (jsonObject.has("country")) {
                JSONArray countryArray = jsonObject.getJSONArray("country");
                List<TopCountry> countryList = new ArrayList<>(countryArray.length());
                for (int i = 0; i < countryArray.length(); i++) {
                    TopCountry Country = new TopCountry();
                    Country.restore(countryArray.getString(i));
                    countryList.add(Country);
                }
                countries = countryList.toArray(new TopCountry[countryList.size()]);
            }
            // getLong needs "ver" to be present and numeric. Otherwise the JSONException is caught
            // below, leaving countries restored but version unchanged.
            this.version = jsonObject.getLong("ver");
        } catch (JSONException e) {
            Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }

    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            if (countries != null) {
                List<String> countryList = new ArrayList<>(countries.length);
                for (TopCountry country : countries) {
                    // Null entries are dropped, so an array of three with one null stores two
                    // countries.
                    if (country != null) {
                        countryList.add(country.store());
                    }
                }
                json.put("country", new JSONArray(countryList));
            }
            // ver is written even when countries is null, so restoring such output sets only
            // version.
            json.put("ver", version);
        } catch (JSONException e) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException: ");
            return null;
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return "ver=" + getVersion() + "|country=" + getCountries().length;
    }
}
