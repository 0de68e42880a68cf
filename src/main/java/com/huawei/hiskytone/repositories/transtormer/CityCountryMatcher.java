/*
 * Fills the region and country fields of city entities in place from a list of country entities.
 * Each city's countryMcc is matched against the countries' mccList values. For each non-null city,
 * matchAllCities takes the first matching country and copies its region data and homeMcc. It then
 * copies country names and code from that country, or, when the city's mcc is not the home mcc,
 * from the first country that lists the home mcc.
 */
package com.huawei.hiskytone.repositories.transtormer;

import com.huawei.hiskytone.repositories.room.city.po.CityEntity;
import com.huawei.hiskytone.repositories.room.city.po.CountryBase;
import com.huawei.hiskytone.repositories.room.city.po.CountryEntity;
import com.huawei.hms.network.networkkit.api.StringUtils3;

import java.util.List;

/**
 * 满足条件的城市的国家信息匹配
 */
public class CityCountryMatcher {

    /**
     * Returns the first country whose mccList contains countryMcc, or null when no country does or
     * countryMcc is null.
     */
    private static CountryEntity findCountryByMcc(List<CountryEntity> result, String countryMcc) {
        for (CountryEntity country : result) {
            if (isCountryMatchingMcc(country, countryMcc)) {
                return country;
            }
        }
        return null;
    }

    private static void matchCityCountries(List countries, CityEntity city) {
        if (city != null) {
            matchCityToCountry(city, countries);
        }
    }

    /**
     * country的mcc列表是否包含该mcc
     */
    private static boolean isCountryMatchingMcc(CountryEntity country, String cityMcc) {
        if (country == null || cityMcc == null) {
            return false;
        }
        // mcc列表为空直接返回不匹配
        if (StringUtils3.isEmpty(country.getMccList())) {
            return false;
        } else if (country.getMccList().contains(cityMcc)){
            return true;
        }
        return false;
    }

    /**
     * 匹配城市的国家信息
     */
    public static void matchAllCities(List<CityEntity> citys, final List<CountryEntity> countryEntityList) {
        // Both lists must be non-null: a null city list throws from forEach, and a null country
        // list throws as soon as a non-null city is matched.
        citys.forEach(city -> matchCityCountries(countryEntityList, city));
    }

    private static void copyCountryInfo(CountryBase sourceCity, CountryEntity sourceCountry) {
        // When no country lists the home mcc, the city keeps the country names and code it already
        // had.
        if (sourceCountry == null) {
            return;
        }
        sourceCity.setEnCountryName(sourceCountry.getEnCountryName());
        sourceCity.setZhCountryName(sourceCountry.getZhCountryName());
        sourceCity.setCountryNamePy(sourceCountry.getCountryNamePy());
        sourceCity.setCountryCode(sourceCountry.getCountryCode());
    }

    private static void matchCityToCountry(final CityEntity cityEntity, List<CountryEntity> countries) {
        for (CountryEntity countryEntity : countries) {
            if (countryEntity == null) {
                continue;
            }

            String cityMcc = cityEntity.getCountryMcc();

            if (!isCountryMatchingMcc(countryEntity, cityMcc)) {
                continue;
            }

            boolean isMcc = StringUtils3.equalsNullSafe(cityMcc, countryEntity.getHomeMcc());
            cityEntity.setZhRegionName(countryEntity.getZhRegionName());
            cityEntity.setEnRegionName(countryEntity.getEnRegionName());
            cityEntity.setHomeMcc(countryEntity.getHomeMcc());
            cityEntity.setRegionCode(countryEntity.getRegionCode());
            cityEntity.setOnlyOneCity(countryEntity.getOnlyOneCity());

            // Example: a city with mcc 455 matches a country with mccList "454,455" and homeMcc
            // 454. The two mccs differ, so names and code come from the first country listing 454,
            // which may be the same country.
            if (isMcc) {
                copyCountryInfo(cityEntity, countryEntity);
            } else {
                CountryEntity sourceCountry = findCountryByMcc(countries, countryEntity.getHomeMcc());
                copyCountryInfo(cityEntity, sourceCountry);
            }
            // Only the first matching country is used; later countries in the list are never
            // checked.
            break;
        }
    }
}
