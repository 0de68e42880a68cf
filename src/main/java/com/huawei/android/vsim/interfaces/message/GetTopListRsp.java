/*
 * Decodes the top-list response into a version number and an array of TopCountry entries. decode
 * first passes the string to VSimResponse.decode for the shared envelope, and the fields are
 * filled only when getCode() is zero. Callers must run decode before reading the getters. JSON
 * errors surface as SkytoneResDecodeException.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetTopListRsp
 *
 */
public class GetTopListRsp extends VSimResponse {
    private long version;
    private TopCountry[] countries;

    /**
     * getVersion
     *
     * @return long
     */
    public long getVersion() {
        return version;
    }

    /**
     * getCountries
     *
     * @return TopCountry[]
     */
    public TopCountry[] getCountries() {
        // Returns a shallow copy of the array, so callers cannot swap entries in this response;
        // the result is null when no countries were decoded.
        return countries == null ? null : countries.clone();
    }

    @Override
    public JSONObject decode(String jsonStr) throws SkytoneResDecodeException {
        try {
            JSONObject boby = super.decode(jsonStr);
            // A nonzero code leaves version at 0 and countries null.
            if (getCode() != 0) {
                return null;
            }
            // getLong throws when "ver" is missing, which fails the whole decode; "countries" is
            // optional.
            version = boby.getLong("ver");
            if (boby.has("countries")) {
                JSONArray jsonArray = boby.getJSONArray("countries");
                int countrySize = jsonArray.length();
                countries = new TopCountry[countrySize];
                for (int i = 0; i < countrySize; ++i) {
                    countries[i] = TopCountry.fromJson(jsonArray.getJSONObject(i));
                }
            }
            // Results live in the fields, not in the return value.
            return null;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse toplist");
        }
    }
}
