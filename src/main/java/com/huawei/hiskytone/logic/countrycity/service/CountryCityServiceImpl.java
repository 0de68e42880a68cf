/*
 * Answers country and city lookups from the local database through CountryCityFacade. It turns
 * entity rows into model objects with DataEntityTransformer and delegates data refresh to a
 * CountryCityCacheUpdater. MCC lookups resolve a country row and then read its comma-separated MCC
 * list. Name lookups try the city ID first and fall back to the country MCC. The preset hver is
 * read from a bundled raw JSON resource.
 */
package com.huawei.hiskytone.logic.countrycity.service;

import com.huawei.hiskytone.logic.countrycity.database.model.CityEntity;
import com.huawei.hiskytone.logic.countrycity.database.model.CountryEntity;
import com.huawei.hiskytone.logic.countrycity.datatransform.DataEntityTransformer;
import com.huawei.hiskytone.service.countrycity.CountryCityService;
import com.huawei.hive.anno.HiveService;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.countrycity.City;
import com.huawei.skytone.model.countrycity.Country;
import com.huawei.skytone.model.countrycity.CountryCityPresetData;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

/**
 * The implement of country city service.
 */
@HiveService
public class CountryCityServiceImpl implements CountryCityService {
    private static final String TAG = "CountryCityService";

    /**
     * A single updater per service instance; every updateData call on this instance goes through
     * it.
     */
    private final CountryCityCacheUpdater updater = new CountryCityCacheUpdater();

    @Override
    public String getMainMcc(String mcc) {
        // Returns null when no country row matches or the transformed Country is null, because
        // Optional stays empty in both cases.
        return Optional.ofNullable(DataEntityTransformer.getCountryTransformer()
                .toData(CountryCityFacade.getInstance().getCountryDao().getCountryByMcc(mcc)))
                .map(new Function<Country, String>() {
                    @Override
                    public String apply(Country country) {
                        return matchAndGetMainMcc(country.getMccList(), mcc);
                    }
                }).orElse(null);
    }

    /**
     * Returns the first entry of the list as the main MCC, but only when mcc is one of the
     * entries. For example, with mccList "460,461" and mcc "461" the result is "460", and with mcc
     * "462" it is null.
     */
    private String matchAndGetMainMcc(String mccList, String mcc) {
        if (StringUtils.isEmpty7(mccList)) {
            return null;
        }
        // The split does no trimming, so entries must match exactly. An entry such as " 461" would
        // not equal "461".
        List<String> countryMccArr = Arrays.asList(mccList.split(","));
        if (!countryMccArr.contains(mcc)) {
            return null;
        }

        return countryMccArr.get(0);
    }

    @Override
    public City getCityByName(String siteCityName, String mcc) {
        return DataEntityTransformer.getCityTransformer().toData(CountryCityFacade.getInstance()
                .getCityDao().findCityBySiteNameAndMcc(siteCityName, mcc));
    }

    @Override
    public void updateData() {
        updater.startUpdate();
    }

    @Override
    public String getPresetDataHver() {
        // Falls back to "0" when the preset JSON fails to parse into an object or when its hver is
        // null, since Optional.map turns a null result into empty.
        return Optional.ofNullable(JsonUtils.fromJson(
                ResUtils.readRawResource(com.huawei.hiskytone.R.raw.country_city_info_preset),
                CountryCityPresetData.class)).map(new Function<CountryCityPresetData, String>() {
            @Override
            public String apply(CountryCityPresetData cp) {
                return cp.getHver();
            }
        }).orElse("0");
    }

    @Override
    public String getCountryOrCityName(String mcc, String cityId, boolean isChinese) {
        // Returns null at once only when both keys are empty. If just one is present, the lookups
        // below decide the result.
        if (StringUtils.isEmpty7(mcc) && StringUtils.isEmpty7(cityId)) {
            Logger.error(TAG, "Input both mcc and cityID is null!");
            return null;
        }
        // The city ID takes priority. If it is empty or matches no row, the lookup falls through
        // to the country by MCC, even if mcc is empty.
        if (!StringUtils.isEmpty7(cityId)) {
            CityEntity city = CountryCityFacade.getInstance().getCityDao().getCityById(cityId);
            if (city != null) {
                Logger.info(TAG, "Query city succeed!");
                return isChinese ? city.getZhCityName() : city.getEnCityName();
            }
        }
        CountryEntity country = CountryCityFacade.getInstance().getCountryDao().getCountryByMcc(mcc);
        if (country == null) {
            Logger.error(TAG, "Query mcc from database failed!");
            return null;
        }
        return isChinese ? country.getZhCountryName() : country.getEnCountryName();
    }

}
