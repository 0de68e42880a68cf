/*
 * Converts Room city, country and region entities into the destination picker's search, tab, title
 * and content items, and converts picked items into CodeInfo requests. An isCN flag chooses
 * Chinese or English names throughout. In traditional Chinese or Hong Kong locales, province and
 * country labels are wrapped in a resource format string. The methods are static and keep no
 * state, so the service calls them freely from its grouping and sorting code.
 */
package com.huawei.hiskytone.controller.impl.countrycity;

import com.huawei.hiskytone.china.control.R;
import com.huawei.hiskytone.model.bo.countrycity.DestSelectContentCityItem;
import com.huawei.hiskytone.model.bo.countrycity.DestTabInfo;
import com.huawei.hiskytone.repositories.room.city.po.CityEntity;
import com.huawei.hiskytone.repositories.room.city.po.CountryEntity;
import com.huawei.hiskytone.repositories.room.city.po.RegionInfo;
import com.huawei.hms.network.networkkit.api.CodeInfo;
import com.huawei.hms.network.networkkit.api.DestSelectSearchItem;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;
import com.huawei.hms.network.networkkit.api.ListChain;
import com.huawei.skytone.ui.destselect.DestSelectContentItem;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * 目的地选择转换器
 *
 */
public class DestItemTransformer {
    private static final String TAG = "CountryCityDestSelectTransformer";

    /**
     * Builds one search item per city, in input order; empty input gives an empty list that can
     * still be added to.
     */
    public static List<DestSelectSearchItem> toSearchCityItems(boolean isCN, List<CityEntity> entities) {
        final List<DestSelectSearchItem> items = new ArrayList<>();
        if (!CollectionUtils.isCollectionEmpty(entities)) {
            entities.forEach(new Consumer<CityEntity>() {
                // Sub name falls back from the province name to the country name in the chosen
                // language. For a city with onlyOneCity == 1 it is null, but the city item is
                // still kept. Example: empty province name with isCN true gives the Chinese
                // country name.
                private String getSearchCityName(boolean isCN, CityEntity entity) {
                    String name = null;
                    if (entity.getOnlyOneCity() == 1) {
                        Logger.debug(TAG, "toSearchItem(City) onlyOneCity, countryEntity=" + entity.getZhCountryName());
                        return null;
                    }
                    if (isCN) {
                        name = entity.getZhProvinceName();
                    } else {
                        name = entity.getEnProvinceName();
                    }
                    if (!StringUtils3.isEmpty(name)){
                        return name;
                    }
                    if (isCN) {
                        name = entity.getZhCountryName();
                    } else {
                        name = entity.getEnCountryName();
                    }
                    return name;
                }

                private DestSelectSearchItem toSearchCityItem(boolean isCN,CityEntity entity) {
                    final DestSelectSearchItem item = new DestSelectSearchItem();
                    item.setFirstName(isCN ? entity.getZhCityName() : entity.getEnCityName());
                    item.setSubName(getSearchCityName(isCN, entity));
                    item.setCityCode(entity.getCityId());
                    item.setMcc(entity.getCountryMcc());
                    return item;
                }

                @Override
                public void accept(CityEntity city) {
                    items.add(toSearchCityItem(isCN, city));
                }
            });
        }
        return items;
    }

    public static List<DestSelectSearchItem> toSearchCountryItems(boolean isCN,List<CountryEntity> entities) {
        final List<DestSelectSearchItem> items = new ArrayList<>();
        if (!CollectionUtils.isCollectionEmpty(entities)) {
            entities.forEach(new Consumer<CountryEntity>() {
                // Countries with onlyOneCity == 1 are left out entirely. The others carry their
                // main mcc and have no city code set.
                private DestSelectSearchItem toSearchCountryItem(boolean isCN, CountryEntity entity) {
                    if (entity.getOnlyOneCity() == 1) {
                        Logger.debug(TAG, "toSearchItem(Country) onlyOneCity, countryEntity="
                                + entity.getZhCountryName());
                        return null;
                    }
                    final DestSelectSearchItem item = new DestSelectSearchItem();
                    item.setFirstName(isCN ? entity.getZhCountryName() : entity.getEnCountryName());
                    item.setMcc(entity.getMainMcc());
                    return item;
                }
                @Override
                public void accept(CountryEntity country) {
                    DestSelectSearchItem item = toSearchCountryItem(isCN, country);
                    if (item != null) {
                        items.add(item);
                    }
                }
            });
        }
        return items;
    }



    /**
     * A value containing a comma is split by StringUtils3.splitKeepTrailing and each piece is
     * added; otherwise the value is added whole.
     */
    private static void addSplitMcc(Set<String> mccSet, String mcc) {
        if (mcc.contains(",")) {
            mccSet.addAll(Arrays.asList(StringUtils3.splitKeepTrailing(mcc, ",", ",")));
        } else {
            mccSet.add(mcc);
        }
    }

    /**
     * The name code carries the region code, and the language flag picks the display name.
     */
    private static DestSelectTabItem toTabItem(boolean isCN, RegionInfo entity) {
        DestSelectTabItem item = new DestSelectTabItem();
        item.setName(isCN ? entity.getZhRegionName() : entity.getEnRegionName());
        item.setNameCode(entity.getRegionCode());
        return item;
    }

    /**
     * Sort name is the pinyin name when isCN is true and the English city name otherwise, and it
     * feeds ContentSorter's tie-break. Display name is the province name, wrapped in a format
     * string for traditional Chinese or Hong Kong.
     */
    public static DestSelectContentCityItem toCityContentItem(boolean isCN, CityEntity entity) {
        final DestSelectContentCityItem item = new DestSelectContentCityItem();
        item.setCityCode(entity.getCityId());
        item.setCityName(isCN ? entity.getZhCityName() : entity.getEnCityName());
        item.setCityUrl(entity.getIconUrl());
        item.setMcc(entity.getCountryMcc());
        String provinceName = isCN ? entity.getZhProvinceName() : entity.getEnProvinceName();
        item.setDisplayName(FrameworkUtils.isTraditionalChinese() || FrameworkUtils.isHongKong()
                ? ResourceUtils.getString(R.string.dest_select_province_title, provinceName) : provinceName);
        item.setProvinceId(entity.getProvinceId());
        item.setHot(entity.getHot());
        item.setCitySortName(isCN ? entity.getCityNamePy() : entity.getEnCityName());
        return item;
    }

    /**
     * Cases are checked in order. A city id equal to its province id gives the shared municipality
     * title with cityCode "zhixiashi". A non-empty English province name gives a province title.
     * Otherwise a country title is keyed by the localized country name. cityCode is the grouping
     * and sort key in ContentSorter.
     */
    public static DestSelectContentItem toCityTitleItem(boolean isCN, CityEntity entity) {
        final DestSelectContentItem title = new DestSelectContentItem();
        if (StringUtils3.equalsNullSafe(entity.getCityId(), entity.getProvinceId())) {
            title.setCityCode("zhixiashi");
            title.setTag("zhixiashi");
            title.setName(ResourceUtils.getString(R.string.dest_select_municipality_title));
            return title;
        }

        if (!StringUtils3.isEmpty(entity.getEnProvinceName())) {
            // The English province name is the key in both languages, so the province order does
            // not change with locale.
            title.setCityCode(entity.getEnProvinceName());
            title.setTag(entity.getProvinceId());
            title.setName(isCN ? entity.getZhProvinceName() : entity.getEnProvinceName());
            if (FrameworkUtils.isTraditionalChinese() || FrameworkUtils.isHongKong()) {
                title.setName(ResourceUtils.getString(R.string.dest_select_province_title, title.getName()));
            }
            return title;
        }

        title.setCityCode(isCN ? entity.getZhCountryName() : entity.getEnCountryName());
        title.setTag(entity.getCountryCode());
        title.setName(isCN ? entity.getZhCountryName() : entity.getEnCountryName());
        if (FrameworkUtils.isTraditionalChinese() || FrameworkUtils.isHongKong()) {
            title.setName(ResourceUtils.getString(R.string.dest_select_country_title, title.getName()));
        }
        return title;
    }

    /**
     * Returns null for a null entity, so getDestTabInfo passes a failed city lookup straight
     * through.
     */
    public static DestTabInfo toCityTabInfo(CityEntity cityEntity, boolean isCN) {
        if (cityEntity != null) {
            final DestTabInfo info = new DestTabInfo();
            info.setIsDestTab(1);
            info.setCityId(cityEntity.getCityId());
            info.setMcc(cityEntity.getCountryMcc());
            info.setText(isCN ? cityEntity.getZhCityName() : cityEntity.getEnCityName());
            return info;
        }
        return null;
    }

    public static DestTabInfo toCountryTabInfo(CountryEntity countryEntity, boolean isCN) {
        if (countryEntity != null) {
            final DestTabInfo info = new DestTabInfo();
            info.setIsDestTab(1);
            info.setMcc(countryEntity.getMainMcc());
            info.setText(isCN ? countryEntity.getZhCountryName() : countryEntity.getEnCountryName());
            return info;
        }
        return null;
    }

    public static CodeInfo toContentRequest(DestSelectContentCityItem destSelectContentCityItem) {
        // Value holds the city code, label the mcc, key the city name, and code the item's dest
        // type. The service sets that type to 1 for location, 2 for hot, and 3 or 4 for grouped
        // lists.
        return new CodeInfo().setValue(destSelectContentCityItem.getCityCode())
                .setLabel(destSelectContentCityItem.getMcc())
                .setKey(destSelectContentCityItem.getCityName())
                .setCode(destSelectContentCityItem.getDestType());
    }

    public static CodeInfo toContentRequestFromSearch(DestSelectSearchItem destSelectSearchItem) {
        // Same mapping from a search item, with a fixed code of 5 and the first name as key.
        // Country results never had a city code set.
        return new CodeInfo().setValue(destSelectSearchItem.getCityCode())
                .setLabel(destSelectSearchItem.getMcc())
                .setKey(destSelectSearchItem.getFirstName())
                .setCode(5);
    }

    /**
     * Flattens comma-joined entries into one set, dropping duplicates; empty input gives an empty
     * set.
     */
    public static Set<String> toMccSet(List<String> homeCountryAndDependencyMccList) {
        final Set<String> mccSet = new HashSet<>();
        if (!CollectionUtils.isCollectionEmpty(homeCountryAndDependencyMccList)) {
            homeCountryAndDependencyMccList.forEach(mcc -> addSplitMcc(mccSet, mcc));
        }
        return mccSet;
    }


    public static List<DestSelectTabItem> toTabItems(List<RegionInfo> cityRegionResults) {
        // The language flag is read once per call and shared by every mapped region.
        boolean isCn = FrameworkUtils.isSupportWCdma();
        return ListChain.of(cityRegionResults).mapNonNull(item -> toTabItem(isCn, item));
    }
}
