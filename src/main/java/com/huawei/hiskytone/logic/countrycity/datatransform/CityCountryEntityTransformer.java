/*
 * Fills region and country-name fields on each CityEntity in place from the CountryEntity rows. A
 * country matches a city when its MCC list string contains the city's country MCC. attachCountries
 * walks the cities and skips null entries. matchCountry applies the first matching country. When
 * the city's MCC is not that country's home MCC, findCountry supplies the country whose list
 * contains the home MCC, and the name fields come from that country.
 */
package com.huawei.hiskytone.logic.countrycity.datatransform;

import com.huawei.hiskytone.logic.countrycity.database.model.CityCountryEntity;
import com.huawei.hiskytone.logic.countrycity.database.model.CityEntity;
import com.huawei.hiskytone.logic.countrycity.database.model.CountryEntity;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;
import java.util.function.Consumer;

/**
 * 将CountryEntity(数据库对象)的国家与区域信息填充到CityEntity(数据库对象)
 *
 */
public class CityCountryEntityTransformer {
    /**
     * Nothing is returned; callers read the results back from the same CityEntity objects they
     * passed in.
     */
    public static void attachCountries(List<CityEntity> cities, final List<CountryEntity> countries) {
        cities.forEach(new Consumer<CityEntity>() {
            @Override
            public void accept(CityEntity city) {
                attachCountry(city);
            }

            public void attachCountry(CityEntity city) {
                if (city == null) {
                    return;
                }
                matchCountry(city, countries);
            }
        });
    }

    /**
     * The loop stops at the first country that matches. Region names, region code, onlyOneCity and
     * homeMcc always come from that matched country, while the country-name fields may come from
     * another row.
     */
    private static void matchCountry(CityEntity city, List<CountryEntity> countries) {
        for (CountryEntity country : countries) {
            if (country == null) {
                continue;
            }
            String cityMcc = city.getCountryMcc();
            if (!matchesMcc(country, cityMcc)) {
                continue;
            }
            boolean isMccEq = StringUtils.isEqual(cityMcc, country.getHomeMcc());
            city.setZhRegionName(country.getZhRegionName());
            city.setEnRegionName(country.getEnRegionName());
            city.setRegionCode(country.getRegionCode());
            city.setOnlyOneCity(country.getOnlyOneCity());
            city.setHomeMcc(country.getHomeMcc());
            // Example: city MCC "461" matches a country with list "460,461" and home MCC "460".
            // isMccEq is false, so the names come from the first country whose list contains
            // "460". If no country matches, copyCountryFields receives null and the city's name
            // fields stay as they were.
            if (isMccEq) {
                copyCountryFields(city, country);
            } else {
                // cityMcc不是homeMcc时，查找homeMcc对应的国家，替换城市国家名称字段。
                copyCountryFields(city, findCountry(countries, country.getHomeMcc()));
            }
            // Without this break, a later country whose list also contains the MCC would overwrite
            // the fields just copied.
            break;
        }
    }

    /**
     * A null source makes this a no-op. It is reached that way when findCountry finds no country
     * for the home MCC.
     */
    private static void copyCountryFields(CityCountryEntity dataA, CountryEntity dataB) {
        if (dataB == null) {
            return;
        }
        dataA.setEnCountryName(dataB.getEnCountryName());
        dataA.setZhCountryName(dataB.getZhCountryName());
        dataA.setCountryNamePy(dataB.getCountryNamePy());
        dataA.setCountryCode(dataB.getCountryCode());
    }

    /**
     * Returns the first non-null country whose list contains homeMcc, or null when none does.
     * matchesMcc handles null entries.
     */
    private static CountryEntity findCountry(List<CountryEntity> countries, String homeMcc) {
        for (CountryEntity country : countries) {
            if (matchesMcc(country, homeMcc)) {
                return country;
            }
        }
        return null;
    }

    /**
     * A null country, a null MCC or an empty MCC list never matches. Otherwise the test checks
     * whether the raw list string contains the MCC text.
     */
    private static boolean matchesMcc(CountryEntity countryEntity, String cityMcc) {
        if (countryEntity == null || cityMcc == null) {
            return false;
        }
        if (StringUtils.isEmpty(countryEntity.getMccList())) {
            return false;
        }
        return countryEntity.getMccList().contains(cityMcc);
    }
}
