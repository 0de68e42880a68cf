/*
 * Fills and refreshes the local country and city tables. On construction it first seeds any table
 * type that has no stored version from a bundled raw JSON resource. startUpdate then runs an async
 * task that calls the server only when the saved last-update time is at least
 * CACHE_VALID_TIME_MILLS away from now. On a successful response it saves a new timestamp and
 * inserts the countries and cities. Every load ends with updateCityCountries, which links the
 * stored cities to the stored countries and so needs both tables filled first.
 */
package com.huawei.hiskytone.logic.countrycity.service;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.GetCountryAndCityInfoRsp;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.countrycity.config.CountryCityUpdateConfig;
import com.huawei.hiskytone.logic.countrycity.database.model.CityEntity;
import com.huawei.hiskytone.logic.countrycity.database.model.CountryEntity;
import com.huawei.hiskytone.logic.countrycity.datatransform.CityCountryEntityTransformer;
import com.huawei.hiskytone.logic.countrycity.datatransform.DataEntityTransformer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.config.interf.SaveAction;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.model.countrycity.City;
import com.huawei.skytone.model.countrycity.Country;
import com.huawei.skytone.model.countrycity.CountryCityPresetData;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * 国家和城市元数据的缓存更新任务
 *
 */
class CountryCityCacheUpdater extends Task<GetCountryAndCityInfoRsp, Void> {
    private static final String TAG = "CountryCityCacheUpdater";

    private static final String TYPE_COUNTRY = "country";

    private static final String TYPE_CITY = "city";

    /**
     * 604,800,000 ms is seven days; isCacheExpired compares the gap since the saved update time
     * against it.
     */
    private static final long CACHE_VALID_TIME_MILLS = 604800000L;

    CountryCityCacheUpdater() {
        // Seeding from the preset runs on the thread that creates the updater, before any server
        // update can start.
        tryUpdateFromPreset();
    }

    /**
     * 启动更新任务
     */
    public Promise<GetCountryAndCityInfoRsp> startUpdate() {
        // The task's input type is Void, so null is passed; execute does not read it.
        return super.startTask(null);
    }

    @Override
    protected Promise<GetCountryAndCityInfoRsp> execute(Void input) {
        // Runs on the task's executor. The promise yields null when the cache is still fresh,
        // otherwise whatever updateFromServer returns, which may be null or carry a nonzero code.
        return Promise.callAsync(new Callable<GetCountryAndCityInfoRsp>() {
            @Override
            public GetCountryAndCityInfoRsp call() throws Exception {
                if (isCacheExpired()) {
                    return updateFromServer();
                } else {
                    Logger.debug(TAG, "update cancel unexpire");
                    return null;
                }
            }
        }, executor);
    }

    /**
     * 优先从预置包文件中获取国家和城市信息
     */
    private void tryUpdateFromPreset() {
        Logger.markStart();
        // updateCountries and updateCities call updateVersion after inserting, so here a type
        // counts as cached once data of that type has been stored.
        boolean countryCached = CountryCityFacade.getInstance().hasVersion(TYPE_COUNTRY);
        boolean cityCached = CountryCityFacade.getInstance().hasVersion(TYPE_CITY);
        CountryCityPresetData presetData = null;
        // The raw resource is read and parsed only when at least one of the two types lacks a
        // version. If parsing yields null, nothing is written.
        if (!(countryCached & cityCached)) {
            String rawData = ResUtils.readRawResource(R.raw.country_city_info_preset);
            presetData = JsonUtils.fromJson(rawData, CountryCityPresetData.class);
        }
        if (presetData != null) {
            if (!countryCached) {
                updateCountries(presetData.getCountryList());
            }
            if (!cityCached) {
                updateCities(presetData.getCityList());
            }
            // Links are rebuilt even when only one type came from the preset, so new cities pick
            // up countries already in the table.
            updateCityCountries();
        }
        Logger.logPeriod(Level.DEBUG, "CountryCityCacheUpdater", "tryUpdateFromPreset end");
    }

    private GetCountryAndCityInfoRsp updateFromServer() {
        GetCountryAndCityInfoRsp response = ServerInterface.getInstance().getCountryAndCityInfo();
        // A null response or a nonzero code returns before the timestamp is saved, so the cache
        // stays expired and the next run asks the server again.
        if (response == null) {
            Logger.warn(TAG, "GetCountryAndCityInfo from server is null!");
            return response;
        }
        if (response.getCode() != 0) {
            Logger.warn(TAG, String.format(Locale.ENGLISH,
                    "Update country and city from server failed with code: %s", response.getCode()));
            return response;
        }
        Logger.markStart();
        // 更新时间戳
        ConfigurableFactory.getInstance().save(CountryCityUpdateConfig.class, new SaveAction<CountryCityUpdateConfig>() {
                    @Override
                    public void onSave(CountryCityUpdateConfig config) {
                        config.setLastUpdateTime(System.currentTimeMillis());
                    }
                });
        // The finally block recomputes the city-country links even if an insert throws; the
        // exception still leaves this method afterwards.
        try {
            updateCountries(response.getCountries());
            updateCities(response.getCities());
        } finally {
            updateCityCountries();
            Logger.logPeriod(Level.DEBUG, "CountryCityCacheUpdater", "updateCityCountries end");
        }
        return response;
    }

    private boolean isCacheExpired() {
        CountryCityUpdateConfig updateConfig = ConfigurableFactory.getInstance()
                .get(CountryCityUpdateConfig.class);
        // Math.abs also treats a clock set backwards as expiry once the gap is large enough. For
        // example, last update 1,000,000 and now 605,800,000 gives a gap of 604,800,000, which is
        // at least the window, so the cache counts as expired.
        return Math.abs(updateConfig.getLastUpdateTime() - System.currentTimeMillis())
                        >= CACHE_VALID_TIME_MILLS;
    }

    private void updateCountries(List<Country> countries) {
        // An empty list leaves the existing rows and the stored version unchanged.
        if (ArrayUtils.isEmpty(countries)) {
            Logger.warn(TAG, "updateCountries list is empty! ignore!");
            return;
        }
        Logger.info(
                TAG,
                String.format(Locale.ENGLISH, "Update %s countries", countries.size()));
        CountryCityFacade.getInstance()
                .getCountryDao()
                .insertCountries(DataEntityTransformer.getCountryTransformer().toEntityList(countries));
        // The version is marked only after the insert call returns.
        CountryCityFacade.getInstance().updateVersion(TYPE_COUNTRY);
    }

    private void updateCities(List<City> cities) {
        if (ArrayUtils.isEmpty(cities)) {
            Logger.warn(TAG, "updateCities list is empty! ignore!");
            return;
        }
        Logger.info(TAG, String.format(Locale.ENGLISH,
                "Update %s cities", cities.size()));
        CountryCityFacade.getInstance()
                .getCityDao()
                .insertCities(DataEntityTransformer.getCityTransformer().toEntityList(cities));
        CountryCityFacade.getInstance().updateVersion(TYPE_CITY);
    }

    private void updateCityCountries() {
        List<CityEntity> cityEntities = CountryCityFacade.getInstance().getCityDao().getAllCities();
        List<CountryEntity> countryEntities = CountryCityFacade.getInstance().getCountryDao().getAllCountries();
        Logger.debug(TAG, "updateCityCountries: cityEntities=" + ArrayUtils.size(cityEntities)
                + ", countryEntities=" + ArrayUtils.size(countryEntities));
        // Linking needs both tables non-empty; otherwise the stored cities are left as they are.
        if (ArrayUtils.isEmpty(cityEntities)) {
            return;
        }
        if (ArrayUtils.isEmpty(countryEntities)) {
            return;
        }
        // Countries are attached in memory, then the cities are written back through the DAO.
        CityCountryEntityTransformer.attachCountries(cityEntities, countryEntities);
        CountryCityFacade.getInstance().getCityDao().updateCities(cityEntities);
    }
}
