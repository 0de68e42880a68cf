/*
 * Holds one shared converter instance each for countries and cities, created when the class loads.
 * Callers get these through the two getters instead of constructing converters themselves. The
 * implementations have no fields, so one instance can serve every caller.
 */
package com.huawei.hiskytone.logic.countrycity.datatransform;

import com.huawei.hiskytone.logic.countrycity.database.model.CityEntity;
import com.huawei.hiskytone.logic.countrycity.database.model.CountryEntity;
import com.huawei.skytone.model.countrycity.City;
import com.huawei.skytone.model.countrycity.Country;

/**
 * 数据层对象 与 数据库存储层对象 转化器
 *
 */
public class DataEntityTransformer {
    private static final IDataEntityTransformer<Country, CountryEntity> countryTransformer =
            new IDataEntityTransformerCountryImpl();

    private static final IDataEntityTransformer<City, CityEntity> cityTransformer =
            new IDataEntityTransformerCityImpl();

    public static IDataEntityTransformer<Country, CountryEntity> getCountryTransformer() {
        return countryTransformer;
    }

    public static IDataEntityTransformer<City, CityEntity> getCityTransformer() {
        return cityTransformer;
    }
}
