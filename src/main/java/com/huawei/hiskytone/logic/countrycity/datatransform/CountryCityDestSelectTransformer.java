/*
 * Builds the destination-select UI and launcher models from country, city and region database
 * entities. Region rows become tabs, and cities are grouped under a content header for a
 * municipality, a province or a country. Countries and cities also become search items, and search
 * items or content cities become launcher responses. Most methods take an isZh flag and pick the
 * Chinese or English name fields with it. Names are wrapped in a formatted resource string when
 * the locale is Traditional Chinese or Hong Kong.
 */
package com.huawei.hiskytone.logic.countrycity.datatransform;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.countrycity.database.model.CityEntity;
import com.huawei.hiskytone.logic.countrycity.database.model.CountryEntity;
import com.huawei.hiskytone.logic.countrycity.database.model.CountryRegionEntity;
import com.huawei.skytone.framework.ability.flowable.CollectionFlow;
import com.huawei.skytone.framework.ability.flowable.Transformer;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.launcher.DestSelectLauncherRsp;
import com.huawei.skytone.ui.destselect.DestSelectContentCityItem;
import com.huawei.skytone.ui.destselect.DestSelectContentItem;
import com.huawei.skytone.ui.destselect.DestSelectSearchItem;
import com.huawei.skytone.ui.destselect.DestSelectTabItem;
import com.huawei.skytone.ui.destselect.DestTabInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * 映射关系：
 * Tab：RegionEntity
 * Content：province（直辖市没有，国外destination没有）
 * Content_city：city
 *
 */
public class CountryCityDestSelectTransformer {
    public static List<DestSelectTabItem> toTabItems(List<CountryRegionEntity> regions) {
        // The language is read once, before mapping starts, so every tab in one call uses the same
        // language.
        final boolean isZh = FrameworkUtils.isChinese();
        return CollectionFlow.of(regions).map(new Transformer<CountryRegionEntity, DestSelectTabItem>() {
            @Override
            public DestSelectTabItem transform(CountryRegionEntity in) {
                return toTabItem(in);
            }

            public DestSelectTabItem toTabItem(CountryRegionEntity in) {
                DestSelectTabItem item = new DestSelectTabItem();
                item.setName(isZh ? in.getZhRegionName() : in.getEnRegionName());
                item.setNameCode(in.getRegionCode());
                return item;
            }
        });
    }

    /**
     * Chooses the group header for a city. If the city id equals the province id, the city is a
     * municipality and gets the fixed code and tag "zhixiashi" with a resource title. Otherwise,
     * if an English province name exists, the province is the header. If not, the country is the
     * header.
     */
    public static DestSelectContentItem toContentItem(boolean isZh, CityEntity city) {
        DestSelectContentItem province = new DestSelectContentItem();
        if (StringUtils.isEqual(city.getCityId(), city.getProvinceId())) {
            province.setCityCode("zhixiashi");
            province.setTag("zhixiashi");
            province.setName(ResUtils.getString(R.string.dest_select_municipality_title));
        } else if (!StringUtils.isEmpty(city.getEnProvinceName())) {
            // The English province name serves as the code in both languages, while the tag is the
            // province id.
            province.setCityCode(city.getEnProvinceName());
            province.setTag(city.getProvinceId());
            province.setName(isZh ? city.getZhProvinceName() : city.getEnProvinceName());

            // Wraps the already chosen province name in the province title format; the country
            // branch below does the same with the country title format.
            if (FrameworkUtils.isTraditionalChinese() || FrameworkUtils.isHongKong()) {
                province.setName(ResUtils.getStringFormatted(R.string.dest_select_province_title,
                        new Object[]{province.getName()}));
            }
        } else {
            // Country headers have no province, so the code is the pinyin country name in Chinese
            // or the English name otherwise, and the tag is the country code.
            province.setCityCode(isZh ? city.getCountryNamePy() : city.getEnCountryName());
            province.setTag(city.getCountryCode());
            province.setName(isZh ? city.getZhCountryName() : city.getEnCountryName());
            if (FrameworkUtils.isTraditionalChinese() || FrameworkUtils.isHongKong()) {
                province.setName(ResUtils.getStringFormatted(R.string.dest_select_country_title,
                        new Object[]{province.getName()}));
            }
        }
        return province;
    }

    /**
     * The display name is the province name in the chosen language, wrapped in the province title
     * format on Traditional Chinese or Hong Kong locales. The level comes from the entity's hot
     * value, and the sort name is pinyin in Chinese and the English city name otherwise.
     */
    public static DestSelectContentCityItem toContentCityItem(boolean isZh, CityEntity cityEntity) {
        DestSelectContentCityItem city = new DestSelectContentCityItem();
        city.setMcc(cityEntity.getCityId());
        city.setShortName(isZh ? cityEntity.getZhCityName() : cityEntity.getEnCityName());
        city.setProvinceName(cityEntity.getIconUrl());
        city.setCityId(cityEntity.getCountryMcc());
        String name = isZh ? cityEntity.getZhProvinceName() : cityEntity.getEnProvinceName();
        if (FrameworkUtils.isTraditionalChinese() || FrameworkUtils.isHongKong()) {
            name = ResUtils.getStringFormatted(R.string.dest_select_province_title, new Object[]{name});
        }
        city.setDisplayName(name);
        city.setProvinceId(cityEntity.getProvinceId());
        city.setLevel(cityEntity.getHot());
        city.setCityName(isZh ? cityEntity.getCityNamePy() : cityEntity.getEnCityName());
        return city;
    }

    /**
     * Returns an empty list for null or empty input. Countries with onlyOneCity equal to 1 are
     * left out. Each kept country's city code is the first MCC in its list.
     */
    public static List<DestSelectSearchItem> toCountrySearchItems(
            final boolean isZh, List<CountryEntity> countrys) {
        final List<DestSelectSearchItem> items = new ArrayList<>();
        if (ArrayUtils.isEmpty(countrys)) {
            return items;
        }
        countrys.forEach(new Consumer<CountryEntity>() {
            @Override
            public void accept(CountryEntity countryEntity) {
                addCountryItem(countryEntity);
            }

            public void addCountryItem(CountryEntity countryEntity) {
                DestSelectSearchItem item = toCountrySearchItem(isZh, countryEntity);
                if (item != null) {
                    items.add(item);
                }
            }

            private DestSelectSearchItem toCountrySearchItem(boolean isZh, CountryEntity countryEntity) {
                // Such a country is logged and dropped, so it never appears as a country search
                // result.
                if (countryEntity.getOnlyOneCity() == 1) {
                    Logger.i("CountryCityDestSelectTransformer",
                            "toSearchItem(Country) onlyOneCity, countryEntity=" + countryEntity.getZhCountryName());
                    return null;
                }
                DestSelectSearchItem result = new DestSelectSearchItem();
                result.setFirstName(isZh ? countryEntity.getZhCountryName() : countryEntity.getEnCountryName());
                result.setCityCode(firstMcc(countryEntity.getMccList()));
                return result;
            }
        });
        return items;
    }

    /**
     * Splits the comma-separated MCC list and takes element 0, with null as the default. For
     * example, "460,461" gives "460".
     */
    private static String firstMcc(String mccs) {
        String[] mccArr = StringUtils.splitKeepTrailing(mccs, ",", ",");
        return ArrayUtils.getOrDefault(mccArr, 0, null);
    }

    /**
     * Unlike the country version, this adds one item for every city, including cities whose
     * country has onlyOneCity equal to 1. Those items carry a null mcc value. Returns an empty
     * list for null or empty input.
     */
    public static List<DestSelectSearchItem> toCitySearchItems(
            final boolean isZh, List<CityEntity> cityEntities) {
        final List<DestSelectSearchItem> results = new ArrayList<>();
        if (ArrayUtils.isEmpty(cityEntities)) {
            return results;
        }
        cityEntities.forEach(new Consumer<CityEntity>() {
            @Override
            public void accept(CityEntity cityEntity) {
                addCityItem(cityEntity);
            }

            private DestSelectSearchItem toCitySearchItem(boolean isZh, CityEntity cityEntity) {
                DestSelectSearchItem result = new DestSelectSearchItem();
                result.setFirstName(isZh ? cityEntity.getZhCityName() : cityEntity.getEnCityName());
                result.setMcc(resolveName(isZh, cityEntity));
                result.setSubName(cityEntity.getCityId());
                result.setCityCode(cityEntity.getCountryMcc());
                return result;
            }

            // Uses the province name when it is non-empty and falls back to the country name
            // otherwise. It returns null when the city's country has only one city.
            private String resolveName(boolean isZh, CityEntity cityEntity) {
                if (cityEntity.getOnlyOneCity() == 1) {
                    Logger.i("CountryCityDestSelectTransformer",
                            "toSearchItem(City) onlyOneCity, countryEntity=" + cityEntity.getZhCountryName());
                    return null;
                }
                String provinceName = isZh ? cityEntity.getZhProvinceName() : cityEntity.getEnProvinceName();
                if (!StringUtils.isEmpty(provinceName)) {
                    return provinceName;
                }
                return isZh ? cityEntity.getZhCountryName() : cityEntity.getEnCountryName();
            }

            public void addCityItem(CityEntity cityEntity) {
                results.add(toCitySearchItem(isZh, cityEntity));
            }
        });
        return results;
    }

    /**
     * Flattens strings that may each hold comma-separated values into one set, with duplicates
     * collapsed. For example, ["460,461", "460"] gives {"460", "461"}. Null or empty input gives
     * an empty set.
     */
    public static Set<String> toStringSet(List<String> list) {
        final Set<String> set = new HashSet<>();
        if (ArrayUtils.isEmpty(list)) {
            return set;
        }
        list.forEach(new Consumer<String>() {
            @Override
            public void accept(String s) {
                addValue(s);
            }

            public void addValue(String s) {
                if (s.contains(",")) {
                    set.addAll(Arrays.asList(StringUtils.splitKeepTrailing(s, ",", ",")));
                } else {
                    set.add(s);
                }
            }
        });
        return set;
    }

    /**
     * Search selections always get the fixed priority 5, while content-city selections take their
     * priority from the item's position.
     */
    public static DestSelectLauncherRsp toSearchLauncherRsp(DestSelectSearchItem item) {
        return new DestSelectLauncherRsp()
                .setDestination(item.getCityCode())
                .setName(item.getMcc())
                .setCity(item.getFirstName())
                .setPriority(5);
    }

    /**
     * Destination, name and city are read from the content-city item's mcc, cityName and shortName
     * fields as set by toContentCityItem.
     */
    public static DestSelectLauncherRsp toCityLauncherRsp(DestSelectContentCityItem city) {
        return new DestSelectLauncherRsp()
                .setDestination(city.getMcc())
                .setName(city.getCityName())
                .setCity(city.getShortName())
                .setPriority(city.getPosition());
    }

    /**
     * Marks the tab as a destination tab with city id, country MCC and localized city name; a null
     * city gives null.
     */
    public static DestTabInfo toCityTabInfo(CityEntity cityEntity, boolean isZh) {
        if (cityEntity != null) {
            DestTabInfo tabInfo = new DestTabInfo();
            tabInfo.setIsDestTab(1);
            tabInfo.setCityID(cityEntity.getCityId());
            tabInfo.setMcc(cityEntity.getCountryMcc());
            tabInfo.setText(isZh ? cityEntity.getZhCityName() : cityEntity.getEnCityName());
            return tabInfo;
        }
        return null;
    }

    /**
     * Country tabs carry no city id; the MCC is the first entry of the country's MCC list, and a
     * null country gives null.
     */
    public static DestTabInfo toCountryTabInfo(CountryEntity country, boolean isZh) {
        if (country != null) {
            DestTabInfo tabInfo = new DestTabInfo();
            tabInfo.setIsDestTab(1);
            tabInfo.setMcc(firstMcc(country.getMccList()));
            tabInfo.setText(isZh ? country.getZhCountryName() : country.getEnCountryName());
            return tabInfo;
        }
        return null;
    }
}
