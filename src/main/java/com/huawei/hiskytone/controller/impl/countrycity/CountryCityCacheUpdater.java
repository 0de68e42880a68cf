/*
 * Keeps a local country and city database in step with server data. The constructor first fills
 * any missing country or city table from a bundled JSON preset. After that, startUpdate runs
 * updateIfExpired on the runner's executor, and it queries the server only when at least a week
 * has passed since the last recorded update. A successful response records the update time and
 * splits entries into ones to insert and ones with status 2 to delete. It then inserts countries
 * and cities, relinks cities to countries, and applies the deletions. The "country" and "city"
 * version markers, written after each insert, decide whether the preset is read again.
 */
package com.huawei.hiskytone.controller.impl.countrycity;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.china.control.R;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.facade.message.GetCountryAndCityInfoRsp;
import com.huawei.hiskytone.model.http.skytone.response.CityInfo;
import com.huawei.hiskytone.repositories.config.CountryCityUpdateConfig;
import com.huawei.hiskytone.repositories.room.city.CountryCityFacade;
import com.huawei.hiskytone.repositories.transtormer.CityCountryMatcher;
import com.huawei.hiskytone.repositories.transtormer.TransformerRegistry;
import com.huawei.hms.network.networkkit.api.CountryCityPreset;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.hms.network.networkkit.api.SkytoneHttpService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.config.interf.SaveAction;
import com.huawei.skytone.framework.task.TaskRunner;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.model.countrycity.Country;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 用于向服务端拉取国家和城市信息并更新本地数据库，使其与服务端保持一致
 */
class CountryCityCacheUpdater extends TaskRunner<GetCountryAndCityInfoRsp, Void> {
    private static final String logTag = "CountryCityCacheUpdater";

    /**
     * 7*24*60*60*1000 is computed in int arithmetic and equals 604,800,000, which is below
     * Integer.MAX_VALUE, so it does not overflow before widening to long.
     */
    private static final long oneWeekMillis = 7 * 24 * 60 * 60 * 1000;

    CountryCityCacheUpdater() {
        // Runs synchronously, so constructing the updater may read the preset resource and write
        // the database on the calling thread.
        tryUpdateFromPreset();
    }

    /**
     * Deletes countries by main MCC and by home MCC, then cities by id, by home MCC and by country
     * MCC. Each step is skipped when its set is empty. Because partitionCountryEntries merges
     * deleteMccSet into homeMccList, a deleted country's MCCs are also removed by home MCC.
     */
    private void deleteByMccAndCityIds(Set<String> deleteMccSet, Set<String> homeMccList,
            Set<String> deleteCityIds) {
        Logger2.debug(logTag, "delete: mcclist=" + deleteMccSet + ",homemcc=" + homeMccList
                + ", cityids=" + deleteCityIds);

        if (!CollectionUtils.isCollectionEmpty(deleteMccSet)) {
            int deleteCount =
                    CountryCityFacade.getInstance().getCountryDao().deleteByMainMcc(deleteMccSet);
            Logger2.info(logTag, String.format(Locale.ENGLISH,
                    "delete By CountryMcc int Country, CountryMcc Count=%d, Success Count= %d ",
                    deleteMccSet.size(), deleteCount));
        }

        if (!CollectionUtils.isCollectionEmpty(homeMccList)) {
            int deleteHomeCount =
                    CountryCityFacade.getInstance().getCountryDao().deleteByHomeMcc(homeMccList);
            Logger2.info(logTag, String
                    .format(Locale.ENGLISH,
                            "delete By HomeMcc int Country, HomeMcc Count=%d, Success Count= %d ",
                            homeMccList.size(), deleteHomeCount));
        }

        if (!CollectionUtils.isCollectionEmpty(deleteCityIds)) {
            int cityDeleteCount =
                    CountryCityFacade.getInstance().getCityDao().deleteByCityIds(deleteCityIds);
            Logger2.info(logTag, String
                    .format(Locale.ENGLISH,
                            "delete By CityId int city, CityId Count=%d, Success Count= %d ",
                            deleteCityIds.size(), cityDeleteCount));
        }

        if (!CollectionUtils.isCollectionEmpty(homeMccList)) {
            int count = CountryCityFacade.getInstance().getCityDao().deleteByHomeMcc(homeMccList);
            Logger2.info(logTag, String
                    .format(Locale.ENGLISH, "delete By HomeMcc int city, HomeMcc Count=%d," +
                            " Success count= %d", homeMccList.size(), count));
        }

        if (!CollectionUtils.isCollectionEmpty(deleteMccSet)) {
            int count = CountryCityFacade.getInstance().getCityDao().deleteByCountryMcc(deleteMccSet);
            Logger2.info(logTag, String
                    .format(Locale.ENGLISH,
                            "delete By CountryMcc int city, CountryMcc Count=%d, Success count= %d ",
                            deleteMccSet.size(), count));
        }
    }

    /**
     * Splits a comma-separated MCC list, so "460,461" gives ["460","461"] and "460" gives ["460"].
     * The result is only read through addAll, so the fixed-size list from Arrays.asList is enough.
     */
    private List<String> splitIds(String mcc) {
        if (mcc.contains(",")) {
            return Arrays.asList(mcc.split(","));
        }
        return Collections.singletonList(mcc);
    }

    /**
     * 只有当和上一次更新相差不少于一周时返回true，否则返回False
     *
     * @return True代表已经过期，False代表未过期
     */
    private boolean isUpdateExpired() {
        long lastUpdateTime = ConfigurableFactory.getInstance().getConfig(CountryCityUpdateConfig.class)
                .getLastUpdateTime();
        // Because of Math.abs, a stored time a week or more in the future also counts as expired.
        // Example: last update 8 days ago gives 691,200,000 ms, which is at least 604,800,000, so
        // the result is true.
        return Math.abs(lastUpdateTime - System.currentTimeMillis()) >= oneWeekMillis;
    }

    /**
     * A null result means either not expired or not fetched, and startUpdate callers receive it
     * unchanged.
     */
    private GetCountryAndCityInfoRsp updateIfExpired() throws Exception {
        if (isUpdateExpired()) {
            return fetchAndUpdateCountryCity();
        } else {
            Logger2.debug(logTag, "update cancel unexpire");
            return null;
        }
    }

    /**
     * Status 2 marks a city for deletion and only its id is kept. Every other status is queued for
     * insert as a full entry.
     */
    private void partitionCityEntries(List<CityInfo> list,
            List<CityInfo> cityList, Set<String> deleteCityIds) {
        for (CityInfo city : list) {
            if (city.getStatus() == 2) {
                deleteCityIds.add(city.getCityId());
            } else {
                cityList.add(city);
            }
        }
    }

    /**
     * Example: a status 2 country with mccList "460,461" and homeMcc "462" adds 460 and 461 to
     * deleteMcc and 462 to deleteHomeMcc. After the merge below, deleteHomeMcc holds
     * {460,461,462}.
     */
    private void partitionCountryEntries(List<Country> list,
            List<Country> countryList, Set<String> deleteMcc, Set<String> deleteHomeMcc) {
        for (Country country : list) {
            if (country.getStatus() == 2) {
                deleteMcc.addAll(splitIds(country.getMccList()));
                deleteHomeMcc.add(country.getHomeMcc());
            } else {
                countryList.add(country);
            }
        }
        // 把被删除的国家的Home MCC也删除掉
        deleteHomeMcc.addAll(deleteMcc);
    }

    private void tryUpdateFromPreset() {
        Logger2.startTiming();
        // These markers are written only after a non-empty insert, so a table that was never
        // filled still triggers the preset here.
        boolean hasCountry = CountryCityFacade.getInstance().hasVersion("country");
        boolean hasCity = CountryCityFacade.getInstance().hasVersion("city");

        final CountryCityPreset countryCityPreset;

        if (hasCountry & hasCity) {
            countryCityPreset = null;
        } else {
            countryCityPreset = JsonUtils
                    .fromJson(ResourceUtils.readRawLines(R.raw.country_city_info_preset),
                            CountryCityPreset.class);
        }

        // Links are rebuilt whenever a preset was loaded, even if only one table was filled, so
        // that new cities match countries already stored.
        if (countryCityPreset != null) {
            if (!hasCountry) {
                updateCountries(countryCityPreset.getCountries());
            }
            if (!hasCity) {
                updateCities(countryCityPreset.getCities());
            }
            updateCityCountryLinks();
        }
        Logger2.logElapsed(Level.DEBUG, logTag, "tryUpdateFromPreset end");
    }

    private GetCountryAndCityInfoRsp fetchAndUpdateCountryCity() {
        // If the device supports VSim but the manager is not yet available, the method returns
        // null without touching the stored update time, so the next run retries.
        if (VSimContext.getInstance().isVSimSupported()
                && !VSimManager2.getInstance().isAvailable()) {
            Logger2.error(logTag, "vsim not initialized");
            return null;
        }
        final GetCountryAndCityInfoRsp countryAndCityRsp = SkytoneFacade.get()
                .queryAccountInfo(SkytoneHttpService.get().getToken());
        // Null or non-zero-code responses return before the update time is saved, so a failed
        // fetch does not restart the one-week wait.
        if (countryAndCityRsp == null) {
            Logger2.error(logTag, "GetCountryAndCityInfo from server is null!");
            return countryAndCityRsp;
        } else if (countryAndCityRsp.getCode() != 0) {
            Logger2.error(logTag, String.format(Locale.ENGLISH,
                    "Update country and city from server failed with code: %s",
                    countryAndCityRsp.getCode()));
            return countryAndCityRsp;
        }

        Logger2.startTiming();
        // The time is saved before any database writes, so if an insert throws, the next server
        // fetch still waits a full week.
        ConfigurableFactory.getInstance()
                .updateConfig(CountryCityUpdateConfig.class, new SaveAction<CountryCityUpdateConfig>() {
                    @Override
                    public void onSave(CountryCityUpdateConfig config) {
                        config.setLastUpdateTime(System.currentTimeMillis());
                    }
                });

        List<Country> countryList = new ArrayList<>();
        Set<String> deleteMcc = new HashSet<>();
        Set<String> deleteHomeMcc = new HashSet<>();
        partitionCountryEntries(countryAndCityRsp.getCountries(), countryList, deleteMcc, deleteHomeMcc);

        List<CityInfo> cityList = new ArrayList<>();
        Set<String> deleteCityIds = new HashSet<>();
        partitionCityEntries(countryAndCityRsp.getCities(), cityList, deleteCityIds);
        // The finally block makes relinking and deletions run even when an insert throws; that
        // exception still propagates out of the task afterwards.
        try {
            updateCountries(countryList);
            updateCities(cityList);
        } finally {
            updateCityCountryLinks();
            // Deletions run after relinking, so the deleted rows are already included when links
            // are rebuilt.
            deleteByMccAndCityIds(deleteMcc, deleteHomeMcc, deleteCityIds);
            Logger2.logElapsed(Level.DEBUG, logTag, "updateCityCountries end");
        }
        return countryAndCityRsp;
    }

    /**
     * An empty list returns before updateVersion, so the "city" marker stays missing and the
     * preset is tried again on the next construction.
     */
    private void updateCities(List<CityInfo> cityEntries) {
        if (CollectionUtils.isCollectionEmpty(cityEntries)) {
            Logger2.error(logTag, "updateCities list is empty! ignore!");
            return;
        }
        Logger2.info(logTag, String.format(Locale.ENGLISH, "Update %s cities", cityEntries.size()));
        CountryCityFacade.getInstance().getCityDao()
                .insertCities(TransformerRegistry.getCityTransformer().toEntities(cityEntries));
        CountryCityFacade.getInstance().updateVersion("city");
    }

    private void updateCityCountryLinks() {
        // The same loaded city entities are passed to CityCountryMatcher.matchAllCities and then
        // written back with updateCities.
        final List cityEntities = CountryCityFacade.getInstance().getCityDao().getAllCities();
        List countryEntities =
                CountryCityFacade.getInstance().getCountryDao().getAllCountries();

        Logger2.debug(logTag, "updateCityCountries: cityEntities="
                + CollectionUtils.sizeOfCollection(cityEntities) + ", countryEntities="
                + CollectionUtils.sizeOfCollection(countryEntities));

        // With either table empty there is nothing to link, and nothing is written.
        if (CollectionUtils.isCollectionEmpty(cityEntities)) {
            return;
        }

        if (CollectionUtils.isCollectionEmpty(countryEntities)) {
            return;
        }
        CityCountryMatcher.matchAllCities(cityEntities, countryEntities);
        CountryCityFacade.getInstance().getCityDao().updateCities(cityEntities);
    }

    /**
     * As with cities, an empty list leaves the "country" version marker unset.
     */
    private void updateCountries(List<Country> countries) {
        if (CollectionUtils.isCollectionEmpty(countries)) {
            Logger2.error(logTag, "updateCountries list is empty! ignore!");
            return;
        }
        Logger2.info(logTag, String.format(Locale.ENGLISH, "Update %s countries", countries.size()));
        CountryCityFacade.getInstance().getCountryDao()
                .insertCountries(TransformerRegistry.getCountryTransformer().toEntities(countries));
        CountryCityFacade.getInstance().updateVersion("country");
    }

    @Override
    protected AsyncTasks<GetCountryAndCityInfoRsp> createTask(Void input) {
        // Runs on the executor inherited from TaskRunner. Any exception from updateIfExpired
        // surfaces through the returned task rather than the caller's thread.
        return AsyncTasks.submit(()-> updateIfExpired(), executor);
    }

    /**
     * The Void input is passed as null because createTask ignores it.
     */
    public AsyncTasks<GetCountryAndCityInfoRsp> startUpdate() {
        return start4(null);
    }
}
