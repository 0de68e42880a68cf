/*
 * Holds one shared instance of each of the five transformers. The instances are created once in
 * the static initializer when the class is first used, and static getters typed as DataTransformer
 * hand them out.
 */
package com.huawei.hiskytone.repositories.transtormer;

import com.huawei.hiskytone.model.http.skytone.response.CityInfo;
import com.huawei.hiskytone.repositories.room.city.po.CityEntity;
import com.huawei.hiskytone.repositories.room.city.po.CountryEntity;
import com.huawei.hiskytone.repositories.room.city.po.CurrencyEntity;
import com.huawei.hiskytone.repositories.room.city.po.ExchangeRateEntity;
import com.huawei.hiskytone.repositories.room.city.po.ScenicEntity;
import com.huawei.hms.network.networkkit.api.CurrencyInfo;
import com.huawei.hms.network.networkkit.api.CurrencyRate;
import com.huawei.hms.network.networkkit.api.ScenicAreaInfo;
import com.huawei.skytone.model.countrycity.Country;

public class TransformerRegistry {


    /**
     * Fields are typed by the interface, so callers see only the four conversion methods.
     * getRegionTransformer returns the CurrencyInfo to CurrencyEntity converter, and
     * getPlaceTransformer returns the CurrencyRate to ExchangeRateEntity converter.
     */
    private static final DataTransformer<CurrencyInfo, CurrencyEntity> REGION_TRANSFORMER;
    private static final DataTransformer<CurrencyRate, ExchangeRateEntity>
            PLACE_TRANSFORMER;
    private static final DataTransformer<Country, CountryEntity> COUNTRY_TRANSFORMER;
    private static final DataTransformer<CityInfo, CityEntity> CITY_TRANSFORMER;
    private static final DataTransformer<ScenicAreaInfo, ScenicEntity> SCENIC_TRANSFORMER;


    static {
        // The transformer classes have no instance fields, so one instance serves every caller,
        // and each getter returns the same object every time.
        REGION_TRANSFORMER = new RegionTransformer();
        PLACE_TRANSFORMER =  new PlaceTransformer();
        COUNTRY_TRANSFORMER = new CountryTransformer();
        CITY_TRANSFORMER =  new CityTransformer();
        SCENIC_TRANSFORMER = new ScenicTransformer();
    }


    public static DataTransformer<CityInfo, CityEntity> getCityTransformer() {
        return CITY_TRANSFORMER;
    }

    public static DataTransformer<Country, CountryEntity> getCountryTransformer() {
        return COUNTRY_TRANSFORMER;
    }

    public static DataTransformer<CurrencyInfo, CurrencyEntity>
    getRegionTransformer() {
        return REGION_TRANSFORMER;
    }

    public static DataTransformer<CurrencyRate, ExchangeRateEntity> getPlaceTransformer() {
        return PLACE_TRANSFORMER;
    }

    public static DataTransformer<ScenicAreaInfo, ScenicEntity> getScenicTransformer() {
        return SCENIC_TRANSFORMER;
    }
}
