/*
 * Decodes the country list response. decode first lets the base response parse the text and set
 * the code. Only when the code is 0 does it read the required version and an optional "countries"
 * array, converting each entry with TopCountry.fromJson. decode returns null on every path that
 * does not throw, so callers read the results through getVersion and getCountries after decoding.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.model.http.skytone.response.TopCountry;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类CountryListRsp.java的实现描述：国家列表的 http rsp.
 *
 */
public class CountryListRsp extends VSimResponse {

    /**
     * Stays 0 when the code is non-zero, because decode returns before reading "ver".
     */
    private long version;
    private TopCountry[] countries;

    /**
     * getCountries
     *
     * @return TopCountry[]
     */

    public TopCountry[] getCountries() {
        // Null until a successful decode finds a "countries" key, so an empty array is returned in
        // its place and callers never receive null.
        if (countries == null) {
            return new TopCountry[0];
        }
        // Returns a copy of the array so callers cannot replace entries held here; the TopCountry
        // objects themselves are shared.
        return countries.clone();
    }

    /**
     * 获取版本
     *
     * @return 版本号
     */
    public long getVersion() {
        return version;
    }

    /**
     * decode
     *
     * @param response 消息
     * @return JSONObject
     * @throws SkytoneResDecodeException 异常
     */
    @Override
    public JSONObject decode(String response) throws SkytoneResDecodeException {
        try {
            JSONObject acObj = super.decode(response);
            if (getCode() != 0) {
                return null;
            }
            // "ver" is required; its absence throws and becomes SkytoneResDecodeException.
            version = acObj.getLong("ver");
            // Without the key, countries keeps its earlier value, which is null on a fresh
            // response, and getCountries then yields an empty array.
            if (acObj.has("countries")) {
                JSONArray jArray = acObj.getJSONArray("countries");
                int size = jArray.length();
                countries = new TopCountry[size];
                for (int i = 0; i < size; i++) {
                    countries[i] = TopCountry.fromJson(jArray.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse toplist");
        }
        return null;
    }
}
