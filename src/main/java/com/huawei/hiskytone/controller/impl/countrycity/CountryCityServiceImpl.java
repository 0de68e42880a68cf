/*
 * Answers country and city lookups for the China-region flavors from the local Room database,
 * reached through the `CountryCityFacade` DAOs, and converts entities with the
 * `TransformerRegistry` transformers where a `CityInfo` or country model is returned. `getToken`
 * reads a version value from a bundled raw preset JSON resource. `refresh` hands off to a
 * `CountryCityCacheUpdater` that the instance owns. `getSignedValue` returns a localized name: it
 * tries the city by id first and falls back to the country found by mcc, in Chinese or English.
 */
package com.huawei.hiskytone.controller.impl.countrycity;

import com.huawei.hiskytone.china.control.R;
import com.huawei.hiskytone.model.http.skytone.response.CityInfo;
import com.huawei.hiskytone.repositories.room.city.CountryCityFacade;
import com.huawei.hiskytone.repositories.room.city.po.CityEntity;
import com.huawei.hiskytone.repositories.room.city.po.CountryEntity;
import com.huawei.hiskytone.repositories.transtormer.TransformerRegistry;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SkytoneHttpService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.model.countrycity.CountryCityPresetData;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * 国家城市服务实现类
 */
@Flavors(value = {@HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)})
@HubService(group = SkytoneHttpService.class, isSingleton = true)
public class CountryCityServiceImpl implements SkytoneHttpService {

    private static final String TAG = "CountryCityService";

    // One updater per service instance, created in the constructor; `refresh` only starts its
    // update and does not wait for it.
    private final CountryCityCacheUpdater cache;

    /**
     * 构造方法
     */
    public CountryCityServiceImpl() {
        cache = new CountryCityCacheUpdater();
    }

    @Override
    public String getToken() {
        // Parses the raw preset resource again on each call. If parsing yields null, or the parsed
        // data has no hver value, the token is the string "0".
        return Optional.ofNullable(
            JsonUtils.fromJson(ResourceUtils.readRawLines(R.raw.country_city_info_preset),
                CountryCityPresetData.class)).map(CountryCityPresetData::getHver).orElse("0");
    }

    @Override
    public void refresh() {
        cache.startUpdate();
    }

    @Override
    public CityInfo query(String mcc, String cityId) {
        // Passes mcc first and then cityId to the DAO query, and converts whatever entity comes
        // back with the city transformer.
        return TransformerRegistry.getCityTransformer()
            .toData(CountryCityFacade.getInstance().getCityDao().findBySiteCityNameAndMcc(mcc, cityId));
    }

    @Override
    public String getCachedValue(String mcc) {
        // Returns the first mcc of the country's comma-separated mcc list, but only if the queried
        // mcc is in that list. With an mccList of "460,461", a query for "461" returns "460" and a
        // query for "462" returns null. A missing country or an empty list also gives null. The
        // split does not trim, so " 461" with a space would not match "461".
        return Optional
            .ofNullable(TransformerRegistry.getCountryTransformer()
                .toData(CountryCityFacade.getInstance().getCountryDao().findByMcc(mcc))).map(country -> {
                    final String mccs = country.getMccList();
                    if (StringUtils3.isEmpty(mccs)) {
                        return null;
                    }

                    // the first entry of the comma separated list is returned when the mcc belongs to it
                    final List<String> cs = Arrays.asList(mccs.split(","));
                    return cs.contains(mcc) ? cs.get(0) : null;
                }).orElse(null);
    }

    @Override
    public CityInfo fetch(String cityId) {
        // Looks up by city id alone and converts the result with the same city transformer used by
        // `query`.
        return TransformerRegistry.getCityTransformer()
            .toData(CountryCityFacade.getInstance().getCityDao().findByCityId(cityId));
    }

    @Override
    public String getSignedValue(String mcc, String cityId, boolean isChinese) {
        // Rejects only when both inputs are empty; either one on its own is enough to try a
        // lookup.
        if (StringUtils3.isEmpty(mcc) && StringUtils3.isEmpty(cityId)) {
            Logger2.error(TAG, "Input both mcc and cityID is null!");
            return null;
        }
        // The city id takes priority. If no city row exists for it, the code falls through to the
        // country lookup by mcc, even when mcc is empty.
        if (!StringUtils3.isEmpty(cityId)) {
            CityEntity city =
                CountryCityFacade.getInstance().getCityDao().getCityById(cityId);
            if (city != null) {
                Logger2.info(TAG, "Query city succeed!");
                return isChinese ? city.getZhCityName() : city.getEnCityName();
            }
        }
        CountryEntity country =
            CountryCityFacade.getInstance().getCountryDao()
                .findByMcc(mcc);
        // A null country ends the call with null, so a caller cannot tell "no input" from "not
        // found" by the return value.
        if (country == null) {
            Logger2.error(TAG, "Query mcc from database failed!");
            return null;
        }
        return isChinese ? country.getZhCountryName()
            : country.getEnCountryName();
    }

}
