/*
 * Decodes the country and city info response into two typed lists, parsing the "countryList" and
 * "cityList" arrays through JsonUtils. Both lists start empty and are filled by decode; a non-zero
 * code leaves them empty.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.model.countrycity.City;
import com.huawei.skytone.model.countrycity.Country;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCountryAndCityInfoRsp extends VSimResponse {
    /**
     * Both lists are created at construction and only appended to, so the getters never return
     * null.
     */
    private List<Country> countries = new ArrayList<>();
    private List<City> cities = new ArrayList<>();

    public GetCountryAndCityInfoRsp() {
    }

    public List<Country> getCountries() {
        return countries;
    }

    public List<City> getCities() {
        return cities;
    }

    /**
     * 解析响应消息
     */
    @Override
    public  JSONObject decode(final String result) throws SkytoneResDecodeException {
        // 获取基类的消息体
        JSONObject json = super.decode(result);

        if (this.getCode() != 0) {
            return null;
        }

        try {
            // Each list key is optional: an absent key leaves that list empty without error.
            if (json.has("countryList")) {
                List<Country> countryList = JsonUtils.fromJsonList(json.getString("countryList"), Country.class);
                // addAll appends, so decoding twice on one instance accumulates duplicate entries.
                countries.addAll(countryList);
            }

            if (json.has("cityList")) {
                List<City> cityList = JsonUtils.fromJsonList(json.getString("cityList"), City.class);
                cities.addAll(cityList);
            }
        } catch (JSONException e) {
            Logger.error("VSimResponse", "JSONException occurred while decoding GetCountryAndCityInfoRsp!");
            Logger.buildHeader("VSimResponse", "Details: " + e.getMessage());
            // The exception detail goes only to the log; the thrown exception carries a fixed
            // message.
            throw new SkytoneResDecodeException("catch JSONException when parse CountryAndCityInfo");    }

        return null;
    }
}
