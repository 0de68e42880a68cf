/*
 * Builds the destination-picker data from the local country and city tables for one fixed home
 * MCC. The outputs are the tab list, the hot-area list, the home-area list grouped under title
 * rows, per-region lists, search results and tab info for a city or region. Two pieces of state
 * are shared between calls. The first is HomeAndDependMccCache, which loads the home and dependent
 * MCCs, the top cities and the home cities on first use for an MCC. The second is
 * locationCityEntity, which getSelectTabItems sets when there are no hot cities and
 * getHotAreaContentItems reuses or looks up itself. clearData resets both, so the next call
 * reloads from the DAOs.
 */
package com.huawei.hiskytone.logic.countrycity.service;

import com.huawei.android.app.LocaleHelperEx;
import com.huawei.android.vsim.memory.DestInfoMemoryCache;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.countrycity.database.model.CityEntity;
import com.huawei.hiskytone.logic.countrycity.database.model.CountryEntity;
import com.huawei.hiskytone.logic.countrycity.datatransform.CountryCityDestSelectTransformer;
import com.huawei.hiskytone.service.countrycity.CountryCityDestSelectService;
import com.huawei.hive.anno.HiveService;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.destination.DestInfo;
import com.huawei.skytone.ui.destselect.DestSelectContentCityItem;
import com.huawei.skytone.ui.destselect.DestSelectContentItem;
import com.huawei.skytone.ui.destselect.DestSelectSearchItem;
import com.huawei.skytone.ui.destselect.DestSelectTabItem;
import com.huawei.skytone.ui.destselect.DestTabInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@HiveService
public class CountryCityDestSelectServiceImpl implements CountryCityDestSelectService {
    private static final String TAG = "CountryCityDestSelectServiceImpl";

    /**
     * Passed as the MCC to every cache lookup and as the home MCC argument to the DAO queries in
     * this class.
     */
    private static final String HOME_MCC = "460";

    /**
     * Passed unchanged as the numeric argument to getCitiesByMcc, queryByRegion and
     * getCitiesInMccs.
     */
    private static final int DEFAULT_HOT = 0;

    private final HomeAndDependMccCache homeAndDependMccCache = new HomeAndDependMccCache();
    /**
     * Holds the location city between calls so the hot-area list can show the same city the tab
     * list used; it is reset only by clearData or reassigned by the lookups below.
     */
    private CityEntity locationCityEntity;

    @Override
    public List<DestSelectTabItem> getSelectTabItems() {
        boolean isCN = FrameworkUtils.isChinese();
        List<DestSelectTabItem> tabItems = new ArrayList<>();

        // The first access, or an access after clearData, triggers a refresh that loads the hot
        // cities, the home cities and the MCC set together.
        List<CityEntity> hotCities = homeAndDependMccCache.getHotCities(HOME_MCC);
        Logger.debug(TAG, "getSelectTabItems: hotCities ="
                + ArrayUtils.size(hotCities) + ",cn=" + isCN);
        boolean hasHotCities = !ArrayUtils.isEmpty(hotCities);

        // 优先城市为空时，添加当前位置城市
        if (!hasHotCities) {
            // The location city is looked up only when the hot list is empty. Otherwise the field
            // keeps its earlier value, which may be null.
            locationCityEntity = getLocationCity();
            hasHotCities = (locationCityEntity != null);
        }

        Logger.debug(TAG, "getSelectTabItems: hasHotCities= " + hasHotCities);
        // 智能推荐Tab
        if (hasHotCities) {
            // Tab order is the recommend tab (when hot cities or a location city exist), then the
            // home tab, then one tab per city returned by getCitiesByMcc.
            tabItems.add(new DestSelectTabItem().setId("tab_recommend")
                    .setTitle(ResUtils.getString(R.string.dest_select_recommend)));
        }

        // 归属地+停靠地
        List<CityEntity> homeCities = homeAndDependMccCache.getHomeCities(HOME_MCC);
        Logger.debug(TAG, "getSelectTabItems: homeCities =" + ArrayUtils.size(homeCities));
        if (!ArrayUtils.isEmpty(homeCities)) {
            // The home tab's title is the country name of Locale.CHINA shown in the default
            // locale. The tab is skipped when that name is empty, even if there are home cities.
            Locale home = Locale.CHINA;
            String displayCountryStr = LocaleHelperEx.getDisplayCountry(home, Locale.getDefault());
            if (!StringUtils.isEmpty(displayCountryStr)) {
                tabItems.add(new DestSelectTabItem().setId("tab_home").setTitle(displayCountryStr));
            }
        }

        // 热门城市
        List<CityEntity> hotTabCities = CountryCityFacade.getInstance()
                .getCityDao().getCitiesByMcc(HOME_MCC, DEFAULT_HOT);
        List<DestSelectTabItem> hotItems =
                CountryCityDestSelectTransformer.toTabItems(hotTabCities);
        tabItems.addAll(hotItems);

        Logger.debug(TAG, "getSelectTabItems size = " + ArrayUtils.size(tabItems));
        return tabItems;
    }

    private CityEntity getLocationCity() {
        DestInfo locationCity = DestInfoMemoryCache.getInstance().getDefaultRecommendDestInfo();
        // Returns null when there is no default recommended destination or it carries no city id.
        if (locationCity == null || StringUtils.isEmpty(locationCity.getCityId())) {
            Logger.debug(TAG, "getSelectTabItems: location null");
            return null;
        }
        // This may also be null when the city id is not found in the local city table.
        CityEntity cityEntity = CountryCityFacade.getInstance().getCityDao().getCityById(locationCity.getCityId());
        Logger.debug(TAG, "getSelectTabItems: location CityId =" + locationCity.getCityId()
                + ",mcc:" + locationCity.getMcc() + ",cityEntity NoNull:" + (cityEntity != null));
        return cityEntity;
    }

    @Override
    public List<DestSelectContentItem> getHotAreaContentItems() {
        List<DestSelectContentItem> contentItems = new ArrayList<>();
        boolean isCN = FrameworkUtils.isChinese();

        // Looked up lazily, in case this list is requested without getSelectTabItems having set
        // the field.
        if (locationCityEntity == null) {
            Logger.debug(TAG, "getHotAreaContentItems: loctionCityEntity null");
            locationCityEntity = getLocationCity();
        }

        if (locationCityEntity != null) {
            // When present, the location city gets its own header and a single item with view type
            // 1 ahead of all hot cities.
            contentItems.add(new DestSelectContentItem().setId("location")
                    .setTitle(ResUtils.getString(R.string.dest_select_location_title)));
            contentItems.add(CountryCityDestSelectTransformer.toContentCityItem(isCN, locationCityEntity)
                    .setViewType(1));
        }

        @SuppressWarnings("UnnecessaryLocalVariable")
        Set<String> excludeHomeMccSet = homeAndDependMccCache.getHomeAndDependMccs(HOME_MCC);
        List<CityEntity> hotCities = homeAndDependMccCache.getHotCities(HOME_MCC);

        List<DestSelectContentCityItem> homeItems = new ArrayList<>();
        List<DestSelectContentCityItem> noHomeItems = new ArrayList<>();
        if (!ArrayUtils.isEmpty(hotCities)) {
            boolean isFilterHome = !ArrayUtils.isEmpty(excludeHomeMccSet);
            // Hot cities are split by MCC. Those whose MCC is in the home and dependent set go to
            // homeItems, and all others go to noHomeItems, all with view type 2. Because refresh
            // always adds the requested MCC, the set holds at least HOME_MCC. A city whose MCC
            // matches it therefore lands in the home section.
            hotCities.forEach(cityEntity -> {
                if (isFilterHome && excludeHomeMccSet.contains(cityEntity.getMcc())) {
                    homeItems.add(
                        CountryCityDestSelectTransformer.toContentCityItem(isCN, cityEntity)
                            .setHot(true)
                            .setViewType(2));
                } else {
                    noHomeItems.add(
                        CountryCityDestSelectTransformer.toContentCityItem(isCN, cityEntity)
                            .setHot(true)
                            .setViewType(2));
                }
            });
        }

        Logger.debug(TAG, "getHotAreaContentItems: homeItems=" + ArrayUtils.size(homeItems)
                + ", noHomeItems= " + ArrayUtils.size(noHomeItems));

        // Each section is emitted only if non-empty: a header item, then its cities sorted by
        // SortContentUtil.
        if (!homeItems.isEmpty()) {
            contentItems.add(new DestSelectContentItem().setId("home")
                    .setTitle(ResUtils.getString(R.string.dest_select_internal_destination_title)));
            SortContentUtil.sortContentItems(homeItems);
            contentItems.addAll(homeItems);
        }
        if (!noHomeItems.isEmpty()) {
            contentItems.add(new DestSelectContentItem().setId("no_home")
                    .setTitle(ResUtils.getString(R.string.dest_select_oversea_destination_title)));
            SortContentUtil.sortContentItems(noHomeItems);
            contentItems.addAll(noHomeItems);
        }

        return contentItems;
    }

    @Override
    public List<DestSelectContentItem> getHomeAreaContentItems() {
        // 获取归属地城市
        List<CityEntity> cityEntities = homeAndDependMccCache.getHomeCities(HOME_MCC);
        Logger.debug(TAG, "getHomeAreaContentItems: cityEntities ="
                + ArrayUtils.size(cityEntities));

        @SuppressWarnings("UnnecessaryLocalVariable")
        final int tabViewType = 3;
        // Home cities are grouped under title rows; view type 3 marks each city row in this list.
        return SortContentUtil.buildContentItems(cityEntities, tabViewType);
    }

    @Override
    public List<DestSelectContentItem> getNoHomeAreaContentItems(String regionCode) {
        // 获取指定国家下的所有非归属地城市
        List<CityEntity> cityEntities = CountryCityFacade.getInstance()
                .getCityDao().queryByRegion(DEFAULT_HOT, regionCode, HOME_MCC);
        Logger.debug(TAG, "getNoHomeAreaContentItems: regionCode=" + regionCode
                + ",cityEntities =" + ArrayUtils.size(cityEntities));
        final int tabViewType = 4;
        return SortContentUtil.buildContentItems(cityEntities, tabViewType);
    }

    @Override
    public List<DestSelectSearchItem> getSearchItems(String keywords) {
        boolean isCN = FrameworkUtils.isChinese();

        List<DestSelectSearchItem> searchItems = new ArrayList<>();
        List<CountryEntity> countryEntities;
        List<CityEntity> cityEntities;

        // A Chinese UI uses the Zh search queries and any other UI uses the En ones. Only the
        // country searches receive the home MCC.
        if (isCN) {
            countryEntities = CountryCityFacade.getInstance()
                    .getCountryDao().searchCountriesZh(keywords, HOME_MCC);
            cityEntities = CountryCityFacade.getInstance()
                    .getCityDao().searchCitiesZh(keywords);
        } else {
            countryEntities = CountryCityFacade.getInstance()
                    .getCountryDao().searchCountriesEn(keywords, HOME_MCC);
            cityEntities = CountryCityFacade.getInstance()
                    .getCityDao().searchCitiesEn(keywords);
        }
        // City results are placed before country results.
        searchItems.addAll(CountryCityDestSelectTransformer.toCitySearchItems(isCN, cityEntities));
        searchItems.addAll(CountryCityDestSelectTransformer.toCountrySearchItems(isCN, countryEntities));

        Logger.debug(TAG, "getSearchItems: keywords=" + keywords
                + ",countryEntities =" + ArrayUtils.size(countryEntities)
                + ",cityEntities =" + ArrayUtils.size(cityEntities)
                + ",items=" + ArrayUtils.size(searchItems)
                + ",isCN =" + isCN);
        return searchItems;
    }

    @Override
    public void clearData() {
        locationCityEntity = null;
        // Clearing the cache also resets its stored MCC, so the next getter triggers a full
        // refresh.
        homeAndDependMccCache.clear();
    }

    @Override
    public DestTabInfo getDestTabInfoByCacheData(String cityId, String regionCode) {
        boolean isCn = FrameworkUtils.isChinese();
        // A non-empty cityId takes precedence over regionCode. When both are empty, null is
        // returned.
        if (!StringUtils.isEmpty(cityId)) {
            return CountryCityDestSelectTransformer.toCityTabInfo(CountryCityFacade.getInstance()
                .getCityDao().getCityById(cityId), isCn);
        } else if (!StringUtils.isEmpty(regionCode)) {
            return CountryCityDestSelectTransformer.toCountryTabInfo(CountryCityFacade.getInstance()
                .getCountryDao().getCountryByRegionCode(regionCode), isCn);
        }
        return null;
    }

    /**
     * Static helpers that sort city rows and build titled, grouped lists.
     */
    static class SortContentUtil {
        private SortContentUtil() {
        }

        /**
         * 排序城市item内容
         * @param cityItems 待排序的城市item内容
         */
        private static void sortContentItems(List<DestSelectContentCityItem> cityItems) {
            if (ArrayUtils.isEmpty(cityItems)) {
                return;
            }
            // Sorts by priority, highest first. For example, priority 5 against 3 gives 3 - 5 =
            // -2, so the 5 comes first. At equal priority, city sort names compare ascending, and
            // an item without a sort name goes after one that has it.
            Collections.sort(cityItems, new Comparator<DestSelectContentCityItem>() {
                @Override
                public int compare(DestSelectContentCityItem o1, DestSelectContentCityItem o2) {
                    // Higher priority sorts first; equal priorities fall back to city sort name,
                    // with items that have no sort name last.
                    if (o1.getPriority() == o2.getPriority()) {
                        if (o1.getCitySortName() == null || o2.getCitySortName() == null) {
                            Logger.debug(TAG, "sortContentItems compare fail(no sortName), "
                                    + " ContentItem=" + o1);
                            return o1.getCitySortName() == null ? (o2.getCitySortName() == null ? 0 : 1) : -1;
                        }
                        return o1.getCitySortName().compareTo(o2.getCitySortName());
                    }
                    return o2.getPriority() - o1.getPriority();
                }
            });
        }

        private static List<DestSelectContentItem> buildContentItems(List<CityEntity> cityEntities,
                                                              int level) {
            if (ArrayUtils.isEmpty(cityEntities)) {
                return Collections.emptyList();
            }
            // Title items are keys ordered by sort name. Two titles with equal sort names are the
            // same key, so their cities merge into one group, and groups come out in ascending
            // sort-name order.
            TreeMap<DestSelectContentItem, List<DestSelectContentCityItem>> contentTree =
                new TreeMap<>(new Comparator<DestSelectContentItem>() {
                    @Override
                    public int compare(DestSelectContentItem o1, DestSelectContentItem o2) {
                        if (o1.getSortName() == null) {
                            Logger.debug(TAG, "sortContentTitleItems compare fail(no sortName), "
                                    + " ContentItem=" + o1);
                            return 1;
                        }
                        if (o2.getSortName() == null) {
                            Logger.debug(TAG, "sortContentTitleItems compare fail(no sortName), "
                                    + " ContentItem=" + o1);
                            return -1;
                        }
                        return o1.getSortName().compareTo(o2.getSortName());
                    }
                });
            boolean isCn = FrameworkUtils.isChinese();
            cityEntities.forEach(cityEntity -> {
                DestSelectContentItem titleItem = CountryCityDestSelectTransformer
                        .toContentTitleItem(isCn, cityEntity);
                DestSelectContentCityItem cityItem = CountryCityDestSelectTransformer
                        .toContentCityItem(isCn, cityEntity);
                // The level argument becomes the view type of every city row built here.
                cityItem.setViewType(level);
                // Looking up the group list and putting it back appends the city to its title's
                // existing group, or starts a new one.
                List<DestSelectContentCityItem> itemList = contentTree.getOrDefault(titleItem,
                        new ArrayList<>());
                itemList.add(cityItem);
                contentTree.put(titleItem, itemList);
            });
            List<DestSelectContentItem> contentItems = new ArrayList<>();
            for (Map.Entry<DestSelectContentItem, List<DestSelectContentCityItem>> entry
                    : contentTree.entrySet()) {
                DestSelectContentItem titleItem = entry.getKey();
                List<DestSelectContentCityItem> itemList = entry.getValue();
                // Each group is sorted with the same priority and name rule before its title and
                // cities are appended in that order.
                sortContentItems(itemList);

                contentItems.add(titleItem);
                contentItems.addAll(itemList);
            }
            return contentItems;
        }
    }

    /**
     * Caches the MCC-dependent query results for one MCC. Any getter called with an MCC different
     * from the cached one reloads all three values through refresh.
     */
    static class HomeAndDependMccCache {
        private final Set<String> homeAndDependMccs = new HashSet<>();
        private List<CityEntity> hotCities;

        private List<CityEntity> homeCities;
        private String homeMcc;

        private HomeAndDependMccCache() {

        }

        /**
         * Records the MCC and adds it, plus the parsed dependent MCCs, to the set. It then loads
         * the top 100 cities, which are not filtered by MCC, and the cities in every MCC of the
         * set.
         */
        private void refresh(String mcc) {
            // 归属地+停靠地
            List<String> dependMccList = CountryCityFacade.getInstance()
                    .getCountryDao().getDependMccs(mcc);

            homeMcc = mcc;
            homeAndDependMccs.add(mcc);
            if (!ArrayUtils.isEmpty(dependMccList)) {
                homeAndDependMccs.addAll(
                        CountryCityDestSelectTransformer.parseMccs(dependMccList));
            }
            Logger.debug(TAG, "homeAndDependMccList: " + homeAndDependMccs);

            // 优先城市
            hotCities = CountryCityFacade.getInstance()
                .getCityDao().getTopCities(100);
            // 归属地+停靠地下属的城市纳入一个城市的集合
            homeCities = CountryCityFacade.getInstance()
                    .getCityDao().getCitiesInMccs(DEFAULT_HOT, homeAndDependMccs);
        }

        private Set<String> getHomeAndDependMccs(String mcc) {
            if (!StringUtils.isEqual(homeMcc, mcc)) {
                refresh(mcc);
            }
            return homeAndDependMccs;
        }

        private List<CityEntity> getHotCities(String mcc) {
            if (!StringUtils.isEqual(homeMcc, mcc)) {
                refresh(mcc);
            }
            return hotCities;
        }

        private List<CityEntity> getHomeCities(String mcc) {
            if (!StringUtils.isEqual(homeMcc, mcc)) {
                refresh(mcc);
            }
            return homeCities;
        }

        /**
         * Setting homeMcc to null makes the next getter call refresh, since the cached MCC no
         * longer matches.
         */
        private void clear() {
            homeMcc = null;
            homeAndDependMccs.clear();
            hotCities = null;
            homeCities = null;
        }
    }
}
