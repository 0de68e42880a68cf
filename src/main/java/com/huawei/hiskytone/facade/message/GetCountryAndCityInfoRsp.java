/*
 * Decodes the country and city lists from the server reply once the base class has checked the
 * envelope. Each list key is optional. When "countryList" or "cityList" is present, its string is
 * parsed with JsonUtils.parseList and appended to a final list that the getters return as is. A
 * JSON error is logged and rethrown as SkytoneResDecodeException.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.model.http.skytone.response.CityInfo;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import com.huawei.skytone.model.countrycity.Country;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取国家和城市信息的返回
 *
 */

public class GetCountryAndCityInfoRsp  extends VSimResponse{

    /**
     * Created empty and only ever appended to, so decoding twice on one instance puts the second
     * reply's items after the first.
     */
    private final List<Country> countries = new ArrayList<>();

    private final List<CityInfo> cities = new ArrayList<>();

    /**
     * Returns the field itself, so the caller sees and shares any later appends.
     */
    public List<CityInfo> getCities() {
        return cities;
    }

    public List<Country> getCountries() {
        return countries;
    }

    @Override
    public JSONObject decode(String msg) throws SkytoneResDecodeException {
            JSONObject jsonObject = super.decode(msg);
            // A non-zero code returns before either list is touched, leaving both empty.
            if (getCode() != 0) {
                return null;
            }
           try{
               // A missing key leaves the matching list empty instead of failing the decode.
               if (jsonObject.has("countryList")) {
                   String countriesArrObTemp = jsonObject.getString("countryList");
                   List<Country> countriesList =
                       JsonUtils.parseList(countriesArrObTemp, Country.class);
                   countries.addAll(countriesList);
               }

               if (jsonObject.has("cityList")) {
                   String citiesArrObTemp = jsonObject.getString("cityList");
                   List<CityInfo> citiesList =
                       JsonUtils.parseList(citiesArrObTemp, CityInfo.class);
                   cities.addAll(citiesList);
               }
            } catch (JSONException ex) {
               Logger.error(TAG, "JSONException occurred while decoding"
                   + " GetCountryAndCityInfoRsp!");
               Logger.debug(TAG, "Details: " + ex.getMessage());
               throw new SkytoneResDecodeException("catch JSONException when parse CountryAndCityInfo");
           }
        return null;
    }

}
