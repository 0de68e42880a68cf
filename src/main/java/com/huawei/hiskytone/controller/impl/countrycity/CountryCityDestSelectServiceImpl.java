/*
 * Supplies the destination picker with its tabs, grouped city lists, search results and request
 * objects, all built around the home mcc "460". Each public method reads from the Room city and
 * country DAOs, either directly or through the nested HomeCityCache. DestItemTransformer turns the
 * entities into UI items, and ContentSorter then orders them into runs of one title followed by
 * its cities. HomeCityCache loads its mcc set and two city lists once per mcc and keeps serving
 * them until clearData resets it; clearData also drops locationCityEntity. getAllTags (when it
 * finds no hot cities) and getAllCities (when the field is null) fill locationCityEntity from the
 * in-memory default location destination.
 */
package com.huawei.hiskytone.controller.impl.countrycity;

import com.huawei.android.app.LocaleHelperEx;
import com.huawei.hiskytone.china.control.R;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.hiskytone.model.bo.countrycity.DestSelectContentCityItem;
import com.huawei.hiskytone.model.bo.countrycity.DestTabInfo;
import com.huawei.hiskytone.repositories.memory.DestInfoMemoryCache;
import com.huawei.hiskytone.repositories.room.city.CountryCityFacade;
import com.huawei.hiskytone.repositories.room.city.po.CityEntity;
import com.huawei.hiskytone.repositories.room.city.po.CountryEntity;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.CountryCityRepository;
import com.huawei.hms.network.networkkit.api.DestSelectSearchItem;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;
import com.huawei.hms.network.networkkit.api.DestinationQuery;
import com.huawei.hms.network.networkkit.api.CodeInfo;
import com.huawei.skytone.ui.destselect.DestSelectContentItem;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.VxPair;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * Registered as the single hub instance for CountryCityRepository, and only in the two
 * China-region flavors: with vSIM support and with supportVSim false.
 */
@Flavors({@HiSkyToneFlavor(region = Region.CHINA), @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)})
@HubService(group = CountryCityRepository.class, isSingleton = true)
public class CountryCityDestSelectServiceImpl implements CountryCityRepository {

    private static final String TAG = "CountryCityDestSelectServiceImpl";
    // Home mcc passed to the DAO queries and cache lookups here. In getAllCities it is also the
    // value that hides the location section when it matches the device value or the location
    // city's country mcc.
    private static final String CHINA_MCC = "460";
    // Serves two purposes: the page index for the region and hot-city DAO queries, and the array
    // slot read in getCurrentCountry.
    private static final int DEFAULT_INDEX = 0;
    // Created once per instance, so with a singleton hub service its lists are shared by every
    // caller until clearData resets them.
    private final HomeCityCache destCache = new HomeCityCache();
    // Location city last resolved from DestInfoMemoryCache. It is null until getAllTags or
    // getAllCities looks it up, and clearData sets it back to null.
    private CityEntity locationCityEntity;

    // Resolves the default recommended location destination to a CityEntity by city id. Returns
    // null when there is no destination or its city id is empty; otherwise returns whatever the
    // DAO gives for that id, which the log allows to be null.
    private CityEntity getLocationCityEntity() {
        DestinationQuery loctionCity = DestInfoMemoryCache.getInstance().getDefaultRecommendLocationDestInfo();
        if (loctionCity != null && !StringUtils3.isEmpty(loctionCity.getCityId())) {
            CityEntity cityEntity = CountryCityFacade.getInstance().getCityDao().getCityById(loctionCity.getCityId());
            Logger.debug(TAG, "getSelectTabItems: location CityId =" + loctionCity.getCityId() + ",mcc:"
                    + loctionCity.getMcc() + ",cityEntity NoNull:"
                    + (cityEntity != null ? cityEntity.getCountryMcc() : "false"));
            return cityEntity;
        } else {
            Logger.debug(TAG, "getSelectTabItems: location null");
            return null;
        }
    }

    // Routes one hot city into homeItems when home mode is on and its country mcc is in the home
    // set, and into noHomeItems otherwise; both kinds get the icon shown and dest type 2. Example:
    // with set {A, B}, a city with mcc A goes to homeItems; with home mode off, every city goes to
    // noHomeItems.
    private static void addHotCityItem(boolean isHomeCountryModel, Set<String> homeCountryAndDependencyMccList, List<DestSelectContentCityItem> homeItems, boolean isCN, List<DestSelectContentCityItem> noHomeItems, CityEntity cityEntity) {
        if (isHomeCountryModel && homeCountryAndDependencyMccList.contains(cityEntity.getCountryMcc())) {
            homeItems.add(DestItemTransformer.toCityContentItem(isCN, cityEntity).setShowIcon(true).setDestType(2));
        } else {
            noHomeItems.add(DestItemTransformer.toCityContentItem(isCN, cityEntity).setShowIcon(true).setDestType(2));
        }
    }

    // Ignores the incoming pair and rebuilds the whole list through getAllCities, wrapping it with
    // result code 0.
    private AsyncTasks.TaskResult<List<DestSelectContentItem>> buildHotAreaContentSupplier(AsyncTasks.TaskResult<VxPair> TaskResult){
        return new AsyncTasks.TaskResult<>(0,getAllCities());
    }

    // Writes the entity's country mcc into slot 0. The one-element array is what lets the lambda
    // in getCurrentCountry hand a value back to its caller.
    private static void storeCityId(String[] cityCode, CityEntity entity) {
        cityCode[0] = entity.getCountryMcc();
    }

    @Override
    public List<DestSelectSearchItem> getCitiesByCountry(String key) {
        // When FrameworkUtils.isSupportWCdma() is true, Chinese-name DAO queries and fields are
        // used; otherwise English-name ones. The transformers pick name fields by the same flag.
        final boolean isCN = FrameworkUtils.isSupportWCdma();
        List<CountryEntity> countryList = null;
        List<CityEntity> cityList = null;
        List<DestSelectSearchItem> items = new ArrayList<>();

        if (isCN) {
            // Both queries are scoped with CHINA_MCC alongside the keyword; the two DAO methods
            // take their arguments in opposite order.
            countryList = CountryCityFacade.getInstance().getCountryDao().searchCountriesByKeyword(key, CHINA_MCC);
            cityList = CountryCityFacade.getInstance().getCityDao().searchCitiesByKeyword(CHINA_MCC, key);
        } else {
            countryList = CountryCityFacade.getInstance().getCountryDao().searchCountriesByEnName(key, CHINA_MCC);
            cityList = CountryCityFacade.getInstance().getCityDao().searchCitiesByEnName(CHINA_MCC, key);
        }
        // City results come first, then countries. A city is kept even when its sub name is null,
        // while a country with onlyOneCity == 1 is dropped by the transformer.
        items.addAll(DestItemTransformer.toSearchCityItems(isCN, cityList));
        items.addAll(DestItemTransformer.toSearchCountryItems(isCN, countryList));

        Logger.debug(TAG, "getSearchItems: keywords=" + key
                + ",countryEntities =" + CollectionUtils.sizeOfCollection(countryList)
                + ",cityEntities =" + CollectionUtils.sizeOfCollection(cityList)
                + ",items=" + CollectionUtils.sizeOfCollection(items)
                + ",isCN =" + isCN);

        return items;
    }

    @Override
    public List<DestSelectContentItem> getAllCountries() {
        // Returns the cache's home list, which is the getHotCitiesInMccs result for the home mcc
        // set with 460 removed. It is grouped under province, municipality or country titles, and
        // every city gets dest type 3.
        List<CityEntity> cityEntities = HomeCityCache.fetchHomeCities(destCache, CHINA_MCC);
        Logger.debug(TAG, "getHomeAreaContentItems: cityEntities =" + CollectionUtils.sizeOfCollection(cityEntities));
        final List<DestSelectContentItem> contentItems = ContentSorter.groupContentItems(cityEntities, 3);
        return contentItems;
    }

    @Override
    public CodeInfo getCountryDetail(DestSelectSearchItem destSelectSearchItem) {
        // Search picks always carry code 5, whereas content picks carry their item's own dest
        // type.
        return DestItemTransformer.toContentRequestFromSearch(destSelectSearchItem);
    }

    @Override
    public void clearData() {
        // Clearing both forces the next getAllTags or getAllCities to look the location up again
        // and reload the cache from the DAO.
        locationCityEntity = null;
        HomeCityCache.clearCache(destCache);
    }

    @Override
    public List<DestSelectTabItem> getAllTags() {
        final boolean isCN = FrameworkUtils.isSupportWCdma();
        final List<DestSelectTabItem> items = new ArrayList<>();
        List<CityEntity> hotCities = HomeCityCache.fetchHotCities(destCache, CHINA_MCC);
        Logger.debug(TAG, "getSelectTabItems: hotCities =" + CollectionUtils.sizeOfCollection(hotCities) + ",cn=" + isCN);
        // The recommend tab appears when the hot list is non-empty or, failing that, when a
        // location city resolves. This lookup also overwrites locationCityEntity for later
        // getAllCities calls.
        boolean hasHotCities = !CollectionUtils.isCollectionEmpty(hotCities);
        if (!hasHotCities) {
            locationCityEntity = getLocationCityEntity();
            hasHotCities = (locationCityEntity != null);
        }
        Logger.debug(TAG, "getSelectTabItems: hasHotCities= " + hasHotCities);
        if (hasHotCities) {
            items.add(new DestSelectTabItem().setNameCode("tab_recommend")
                    .setName(ResourceUtils.getString(R.string.dest_select_recommend)));
        }
        // The home tab is shown only when the home list is non-empty and a non-empty country name
        // for Locale.CHINA comes back in the default locale.
        List<CityEntity> homeCities = HomeCityCache.fetchHomeCities(destCache, CHINA_MCC);
        Logger.debug(TAG, "getSelectTabItems: homeCities =" + CollectionUtils.sizeOfCollection(homeCities));
        if (!CollectionUtils.isCollectionEmpty(homeCities)) {
            String locale = LocaleHelperEx.getDisplayCountry(Locale.CHINA, Locale.getDefault());
            if (!StringUtils3.isEmpty(locale)) {
                items.add(new DestSelectTabItem().setNameCode("tab_home").setName(locale));
            }
        }
        // The remaining tabs are regions other than the home one, first page, in DAO order. Final
        // tab order: recommend, home, then regions.
        items.addAll(DestItemTransformer.toTabItems(CountryCityFacade.getInstance().getCityDao()
                .getRegionsExcludingHome(CHINA_MCC, DEFAULT_INDEX)));
        Logger.debug(TAG, "getSelectTabItems size = " + CollectionUtils.sizeOfCollection(items));
        return items;
    }

    @Override
    public List<DestSelectContentItem> getTagsByCountry(String regionCode) {
        // Hot cities of one region are grouped under title items and get dest type 4.
        List<CityEntity> cityEntities = CountryCityFacade.getInstance().getCityDao().getHotCitiesInRegion(DEFAULT_INDEX, regionCode, CHINA_MCC);
        Logger.debug(TAG, "getNoHomeAreaContentItems: regionCode=" + regionCode
                + ",cityEntities =" + CollectionUtils.sizeOfCollection(cityEntities));
        final List<DestSelectContentItem> contentItems = ContentSorter.groupContentItems(cityEntities, 4);
        return contentItems;
    }

    @Override
    public CodeInfo getCityInfo(DestSelectContentCityItem citem) {
        return DestItemTransformer.toContentRequest(citem);
    }

    @Override
    public String getCurrentCountry() {
        // Returns the location city's country mcc, or null when no location city resolves, because
        // the array slot is then never written. Unlike getAllCities, this does not store the
        // entity in locationCityEntity.
        final String[] cityCode = new String[1];
        Optional.ofNullable(getLocationCityEntity()).ifPresent(cityEntity -> storeCityId(cityCode, cityEntity));
        return cityCode[DEFAULT_INDEX];
    }

    @Override
    public AsyncTasks<List<DestSelectContentItem>> getCountryListLiveData() {
        AsyncTasks<VxPair> destListLiveData = DestInfoMemoryCache.getInstance().getDestInfoWithoutCheck();
        // Every value from the destination source triggers a full rebuild through getAllCities;
        // the pair's contents are never read.
        AsyncTasks<List<DestSelectContentItem>> hotAreaItems = destListLiveData.transform(result -> buildHotAreaContentSupplier(result));
        return hotAreaItems;

    }


    @Override
    public List<DestSelectTabItem> getAllTagsList(){
        // Gives the same region tabs as the tail of getAllTags, without the recommend and home
        // tabs.
        return DestItemTransformer.toTabItems(CountryCityFacade.getInstance().getCityDao().getRegionsExcludingHome(CHINA_MCC, DEFAULT_INDEX));
    }

    @Override
    public List<DestSelectContentItem> getAllCities() {
        // Raw list on purpose: it mixes DestSelectContentItem section titles with DestSelectContentCityItem
        // entries, in display order.
        List cityEntities = new ArrayList<>();
        final boolean isCN = FrameworkUtils.isSupportWCdma();

        // Reuses the location from an earlier call and only looks it up again when it is null.
        if (locationCityEntity == null) {
            Logger.debug(TAG, "getHotAreaContentItems: loctionCityEntity null");
            locationCityEntity = getLocationCityEntity();
        }

        // The value compared with CHINA_MCC below is read from ClientInfoProvider's
        // getManufacturer(). Together with the permission check, it decides whether a location
        // section is shown.
        String mcc = ClientInfoProvider.get().getManufacturer();
        Logger.info(TAG, "getMccHardFirst mcc: " + mcc);
        if (PermissionService.get().isModuleGranted(PermissionModule.LOCATION)) {
            // With location permission, the section needs a resolved city, and both the device
            // value and that city's mcc must differ from 460. It is a title tagged "location" plus
            // the city item with dest type 1.
            if (locationCityEntity != null && !StringUtils3.equalsNullSafe(mcc, CHINA_MCC)
                    && !StringUtils3.equalsNullSafe(locationCityEntity.getCountryMcc(), CHINA_MCC)) {
                cityEntities.add(new DestSelectContentItem().setTag("location").setName(ResourceUtils.getString(R.string.dest_select_location_title)));
                cityEntities.add(DestItemTransformer.toCityContentItem(isCN, locationCityEntity).setDestType(1));
            }
        } else {
            // Without permission, a location title and an error placeholder item are added when
            // the value is empty or differs from 460. Example: "" adds the placeholder; "460" adds
            // nothing.
            if (!StringUtils3.isEmpty(mcc)) {
                if (!StringUtils3.equalsNullSafe(mcc, CHINA_MCC)) {
                    cityEntities.add(new DestSelectContentItem().setTag("location").setName(ResourceUtils.getString(R.string.dest_select_location_title)));
                    cityEntities.add(new DestSelectContentCityItem().setShowLocalError(true));
                }
            } else {
                cityEntities.add(new DestSelectContentItem().setTag("location").setName(ResourceUtils.getString(R.string.dest_select_location_title)));
                cityEntities.add(new DestSelectContentCityItem().setShowLocalError(true));
            }
        }

        // After loading, the home set no longer contains 460, so a hot city counts as home only if
        // its mcc is one of the dependency mccs returned by getMccListByHomeMcc. The hot list here
        // is the getHotCitiesWithIcon result.
        final Set<String> homeCountryAndDependencyMccList = HomeCityCache.fetchHomeMccSet(destCache, CHINA_MCC);
        final List<CityEntity> hotCities = HomeCityCache.fetchHotCities(destCache, CHINA_MCC);
        final List<DestSelectContentCityItem> homeItems = new ArrayList<>();
        final List<DestSelectContentCityItem> noHomeItems = new ArrayList<>();
        if (!CollectionUtils.isCollectionEmpty(hotCities)) {
            // Home mode is on only when the home set is non-empty; when it is empty, every hot
            // city lands in noHomeItems.
            boolean isHomeCountryModel = !CollectionUtils.isCollectionEmpty(homeCountryAndDependencyMccList);
            hotCities.forEach(cityEntity -> addHotCityItem(isHomeCountryModel, homeCountryAndDependencyMccList, homeItems,
                    isCN, noHomeItems, cityEntity));
        }
        Logger.debug(TAG, "getHotAreaContentItems: homeItems=" + CollectionUtils.sizeOfCollection(homeItems)
                + ", noHomeItems= " + CollectionUtils.sizeOfCollection(noHomeItems));

        // Each section gets its header only when it has items. Before it is appended, it is sorted
        // by hot value descending and then by sort name. Final order: location, home, overseas.
        if (!homeItems.isEmpty()) {
            cityEntities.add(new DestSelectContentItem().setTag("home").setName(ResourceUtils.getString(R.string.dest_select_internal_destination_title)));
            ContentSorter.sortContentItems(homeItems);
            cityEntities.addAll(homeItems);
        }
        if (!noHomeItems.isEmpty()){
            cityEntities.add(new DestSelectContentItem().setTag("no_home").setName(ResourceUtils.getString(R.string.dest_select_oversea_destination_title)));
            ContentSorter.sortContentItems(noHomeItems);
            cityEntities.addAll(noHomeItems);
        }
        return cityEntities;

    }

    @Override
    public DestTabInfo getDestTabInfo(String cityId, String countryName) {
        final boolean isCN = FrameworkUtils.isSupportWCdma();
        // A city id takes priority over a country name. With both empty, or when the DAO lookup
        // yields null, the result is null.
        if (!StringUtils3.isEmpty(cityId)) {
            CityEntity cityEntity = CountryCityFacade.getInstance().getCityDao().getCityById(cityId);
            return DestItemTransformer.toCityTabInfo(cityEntity, isCN);
        }
        if (!StringUtils3.isEmpty(countryName)) {
            // countryName is passed to findByCountryCode, so it is matched as a country code.
            CountryEntity countryEntity = CountryCityFacade.getInstance().getCountryDao().findByCountryCode(countryName);
            return DestItemTransformer.toCountryTabInfo(countryEntity, isCN);
        }
        return null;
    }

    private static class ContentSorter {
        /**
         * Sorts in place: hot value descending, then sort name ascending. Items without a sort
         * name go after those that have one, and two such items compare equal. Example: hot 5
         * before hot 3; at equal hot, "beijing", then "shanghai", then null.
         */
        private static void sortCountryItems(List<DestSelectContentCityItem> contentItems) {
            if (CollectionUtils.isCollectionEmpty(contentItems)) {
                return;
            }
            Collections.sort(contentItems, new Comparator<DestSelectContentCityItem>() {
                @Override
                public int compare(DestSelectContentCityItem item1, DestSelectContentCityItem item2) {
                    if (item1.getHot() == item2.getHot()) {
                        if (item1.getCitySortName() == null || item2.getCitySortName() == null) {
                            Logger.debug(TAG, "sortContentItems compare fail(no sortName),  ContentItem=" + item1);
                            return item1.getCitySortName() == null ? (item2.getCitySortName() == null ? 0 : 1) : -1;
                        }
                        return item1.getCitySortName().compareTo(item2.getCitySortName());
                    } else {
                        return item2.getHot() - item1.getHot();
                    }
                }
            });
        }

        /**
         * Entities are bucketed by the title from toCityTitleItem. The TreeMap orders the buckets
         * by the title's cityCode, and each bucket is sorted with sortCountryItems before title
         * and cities are appended. Empty input returns the immutable Collections.EMPTY_LIST.
         */
        private static List<DestSelectContentItem> groupContentItemsByTitle(List<CityEntity> entities, int destType) {
            if (CollectionUtils.isCollectionEmpty(entities)) {
                return Collections.EMPTY_LIST;
            }
            // Titles with equal cityCode are one key even when other fields differ, so the cities
            // of one province share a bucket. A title with a null cityCode never matches any key,
            // so each such city gets its own title, placed at the end.
            final Map<DestSelectContentItem, List<DestSelectContentCityItem>> titleContent = new TreeMap<>(new Comparator<DestSelectContentItem>() {
                @Override
                public int compare(DestSelectContentItem title1, DestSelectContentItem title2) {
                    if (title1.getCityCode() == null) {
                        Logger.debug(TAG, "sortContentTitleItems compare fail(no sortName),  ContentItem=" + title1);
                        return 1;
                    }
                    if (title2.getCityCode() == null) {
                        Logger.debug(TAG, "sortContentTitleItems compare fail(no sortName),  ContentItem=" + title1);
                        return -1;
                    }
                    return title1.getCityCode().compareTo(title2.getCityCode());
                }
            });
            final boolean isCN = FrameworkUtils.isSupportWCdma();
            entities.forEach(new Consumer<CityEntity>() {
                @Override
                public void accept(CityEntity entity) {
                    DestSelectContentItem title = DestItemTransformer.toCityTitleItem(isCN, entity);
                    DestSelectContentCityItem content = DestItemTransformer.toCityContentItem(isCN, entity);
                    content.setDestType(destType);
                    // For a new title, getOrDefault yields a fresh list and put stores it; for a
                    // known title, the existing list is extended and put back.
                    List<DestSelectContentCityItem> items = titleContent.getOrDefault(title, new ArrayList<>());
                    items.add(content);
                    titleContent.put(title, items);
                }
            });
            // Raw list so that title items and city items can sit together in display order.
            final List contentItems = new ArrayList<>();
            for (Map.Entry<DestSelectContentItem, List<DestSelectContentCityItem>> entry : titleContent.entrySet()) {
                DestSelectContentItem title = entry.getKey();
                List<DestSelectContentCityItem> items = entry.getValue();
                CountryCityDestSelectServiceImpl.ContentSorter.sortCountryItems(items);
                contentItems.add(title);
                contentItems.addAll(items);
            }
            return contentItems;
        }


        /**
         * Thin entry points that the outer class calls.
         */
        static void sortContentItems(List<DestSelectContentCityItem> contentItems) {
            CountryCityDestSelectServiceImpl.ContentSorter.sortCountryItems(contentItems);
        }
        static List<DestSelectContentItem> groupContentItems(List<CityEntity> cityEntities, int destType) {
            return CountryCityDestSelectServiceImpl.ContentSorter.groupContentItemsByTitle(cityEntities, destType);
        }
    }

    // Caches the mcc set and city lists loaded for the last requested mcc.
    private static class HomeCityCache {

        /**
         * The mcc the lists were loaded for. Any call with a different mcc, compared null-safe,
         * triggers a reload.
         */
        private String currentMcc;
        /**
         * Holds the home mcc plus the comma-split dependency mccs, with 460 removed once loading
         * ends. Only reset clears it, so a reload for another mcc adds to what is already there.
         */
        private final Set<String> homeMccSet = new HashSet<>();
        /**
         * Holds the getHotCitiesWithIcon result, which loadHomeMccs always queries for 460
         * whatever mcc was passed; getHotCities returns it.
         */
        private List<CityEntity> homeCityEntities;
        /**
         * Holds the getHotCitiesInMccs result for homeMccSet; getHomeCities returns it.
         */
        private List<CityEntity> hotCityEntities;

        private void reset() {
            currentMcc = null;
            homeMccSet.clear();
            homeCityEntities = null;
            hotCityEntities = null;
        }

        /**
         * The three getters share a single load per new mcc; whichever runs first triggers
         * loadHomeMccs.
         */
        private List<CityEntity> getHomeCities(String mcc) {
            if (!StringUtils3.equalsNullSafe(currentMcc, mcc)) {
                loadHomeMccs(mcc);
            }
            return hotCityEntities;
        }

        private Set<String> getHomeMccSet(String mcc) {
            if (!StringUtils3.equalsNullSafe(currentMcc, mcc)) {
                loadHomeMccs(mcc);
            }
            return homeMccSet;
        }

        private List<CityEntity> getHotCities(String mcc) {
            if (!StringUtils3.equalsNullSafe(currentMcc, mcc)) {
                loadHomeMccs(mcc);
            }
            return homeCityEntities;
        }

        /**
         * Example: a list ["A,B"] with mcc 460 gives {460, A, B}, then {A, B}. Removing 460 before
         * getHotCitiesInMccs keeps home-country cities out of that query and out of the home
         * membership checks. currentMcc is set before the DAO calls run.
         */
        private void loadHomeMccs(String mcc) {
            final List<String> homeCountryAndDependencyMccList = CountryCityFacade.getInstance().getCountryDao().getMccListByHomeMcc(mcc);
            currentMcc = mcc;
            homeMccSet.add(mcc);
            if (!CollectionUtils.isCollectionEmpty(homeCountryAndDependencyMccList)) {
                homeMccSet.addAll(DestItemTransformer.toMccSet(homeCountryAndDependencyMccList));
            }
            Logger.debug(TAG, "homeAndDependMccList: " + homeMccSet);

            homeCityEntities =
                    CountryCityFacade.getInstance().getCityDao().getHotCitiesWithIcon(100, CHINA_MCC);
            homeMccSet.remove(CHINA_MCC);
            hotCityEntities = CountryCityFacade.getInstance().getCityDao().getHotCitiesInMccs(0, homeMccSet);
        }

        /**
         * Static wrappers that the outer class calls with its own cache instance.
         */
        static void clearCache(HomeCityCache cache) {
            cache.reset();
        }

        static List<CityEntity> fetchHomeCities(HomeCityCache cache, String mcc) {
            return cache.getHomeCities(mcc);
        }

        static Set<String> fetchHomeMccSet(HomeCityCache cache, String mcc) {
            return cache.getHomeMccSet(mcc);
        }

        static List<CityEntity> fetchHotCities(HomeCityCache cache, String mcc) {
            return cache.getHotCities(mcc);
        }
    }



}
