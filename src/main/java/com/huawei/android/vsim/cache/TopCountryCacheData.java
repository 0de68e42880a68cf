/*
 * Holds one snapshot of the recommended countries and its version, and converts it to and from a
 * JSON string. The string has a "country" array of each entry's own stored string and a numeric
 * "ver". The array is copied on construction and on every read, so the held array is not changed
 * through references handed in or out; the copies are shallow and share the TopCountry objects.
 */
package com.huawei.android.vsim.cache;

import com.huawei.android.vsim.interfaces.message.TopCountry;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopCountryCacheData implements Serializable, Storable {
    private static final long serialVersionUID = 8284085959317552863L;

    private static final String JSON_OBJ_NAME_COUNTRY = "country";
    private static final String JSON_OBJ_NAME_VER = "ver";

    private TopCountry[] countries;
    private long version;

    public long getVersion() {
        return version;
    }

    public TopCountryCacheData(TopCountry[] cnt, long ver) {
        if (cnt == null) {
            this.countries = null;
        } else {
            this.countries = cnt.clone();
        }
        version = ver;
    }

    public TopCountry[] getCountries() {
        if (countries == null) {
            return null;
        }
        return countries.clone();
    }

    @Override
    public String toString() {
        StringBuilder res = new StringBuilder();
        res.append("ver=").append(getVersion()).append("|");
        // Prints the count rather than the entries, and the word null when there is no array.
        res.append("country=").append(getCountries() != null ? getCountries().length : null);
        return res.toString();
    }

    @Override
    public String store() {
        JSONObject jobj = new JSONObject();

        try {
            // When countries is null the "country" key is left out, which restore treats as
            // keeping whatever array it already has.
            if (countries != null) {
                List<String> list = new ArrayList<>(countries.length);
                for (TopCountry catItem : countries) {
                    // Null elements are skipped, so three entries with one null store as a
                    // two-element array.
                    if (catItem != null) {
                        list.add(catItem.store());
                    }
                }
                jobj.put(JSON_OBJ_NAME_COUNTRY, new JSONArray(list));
            }
            jobj.put(JSON_OBJ_NAME_VER, version);
        } catch (JSONException e) {
            Logger.e("TopCountryCacheData", "Store to JSONObject failed for JSONException: ");
            return null;
        }

        return jobj.toString();
    }

    @Override
    public void restore(String data) {
        // An empty or null string leaves both fields unchanged.
        if (StringUtils.isEmpty(data)) {
            Logger.e("TopCountryCacheData", "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject jobj = new JSONObject(data);
            if (jobj.has(JSON_OBJ_NAME_COUNTRY)) {
                JSONArray countryArray = jobj.getJSONArray(JSON_OBJ_NAME_COUNTRY);
                List<TopCountry> list = new ArrayList<>(countryArray.length());
                for (int i = 0; i < countryArray.length(); i++) {
                    TopCountry topCountry = new TopCountry();
                    topCountry.restore(countryArray.getString(i));
                    list.add(topCountry);
                }
                // Assigned only after every element parsed, so a JSONException inside the loop
                // keeps the previous array.
                countries = list.toArray(new TopCountry[list.size()]);
            }

            // Read after the countries, so a missing or non-numeric "ver" throws and leaves the
            // new countries in place with the old version.
            version = jobj.getLong(JSON_OBJ_NAME_VER);
        } catch (JSONException e) {
            Logger.e("TopCountryCacheData",
                "Restore " + getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }

}
