/*
 * Converts between the data-layer City and the database CityEntity. The single-object methods copy
 * eleven city and province fields. The list methods map each element through the same
 * single-object methods with CollectionFlow. Country and region fields on CityEntity are not set
 * here; CityCountryEntityTransformer.attachCountries fills them from CountryEntity rows.
 */
package com.huawei.hiskytone.logic.countrycity.datatransform;

import com.huawei.hiskytone.logic.countrycity.database.model.CityEntity;
import com.huawei.skytone.framework.ability.flowable.CollectionFlow;
import com.huawei.skytone.framework.ability.flowable.Transformer;
import com.huawei.skytone.model.countrycity.City;

import java.util.List;

/**
 * 数据层对象 与 数据库层对象 转换器实现
 *
 */
public class IDataEntityTransformerCityImpl implements IDataEntityTransformer<City, CityEntity> {

    @Override
    public CityEntity toEntity(City city) {
        return toCityEntity(city);
    }

    @Override
    public City toData(CityEntity entity) {
        return toCity(entity);
    }

    /**
     * A null city gives null. The field names differ between the two types, for example
     * getCityNameEn feeds setEnCityName and getProvinceNameZh feeds setZhProvinceName, so new
     * fields must be paired by meaning and not by name.
     */
    public CityEntity toCityEntity(City city) {
        if (city == null) {
            return null;
        }
        CityEntity entity = new CityEntity();
        entity.setCityId(city.getCityId());
        entity.setCityNamePy(city.getCityNamePy());
        entity.setCountryMcc(city.getCountryMcc());
        entity.setEnCityName(city.getCityNameEn());
        entity.setEnProvinceName(city.getProvinceNameEn());
        entity.setHot(city.getHot());
        entity.setIconUrl(city.getIconUrl());
        entity.setProvinceId(city.getProvinceId());
        entity.setSiteCityName(city.getSiteCityName());
        entity.setZhCityName(city.getCityNameZh());
        entity.setZhProvinceName(city.getProvinceNameZh());
        return entity;
    }

    /**
     * Mirrors toCityEntity field for field, so a round trip keeps the same eleven values. A null
     * entity gives null.
     */
    public City toCity(CityEntity entity) {
        if (entity == null) {
            return null;
        }
        return new City()
                .setCityId(entity.getCityId())
                .setCityNamePy(entity.getCityNamePy())
                .setCountryMcc(entity.getCountryMcc())
                .setCityNameEn(entity.getEnCityName())
                .setProvinceNameEn(entity.getEnProvinceName())
                .setHot(entity.getHot())
                .setIconUrl(entity.getIconUrl())
                .setProvinceId(entity.getProvinceId())
                .setSiteCityName(entity.getSiteCityName())
                .setCityNameZh(entity.getZhCityName())
                .setProvinceNameZh(entity.getZhProvinceName());
    }

    /**
     * Each element goes through toCityEntity, so any null element becomes a null entry rather than
     * an exception.
     */
    @Override
    public List<CityEntity> toEntityList(List<City> cities) {
        return CollectionFlow.of(cities).map(new Transformer<City, CityEntity>() {
            @Override
            public CityEntity transform(City in) {
                return convert(in);
            }

            public CityEntity convert(City in) {
                return toCityEntity(in);
            }
        });
    }

    @Override
    public List<City> toDataList(List<CityEntity> entities) {
        return CollectionFlow.of(entities).map(new Transformer<CityEntity, City>() {
            @Override
            public City transform(CityEntity in) {
                return convert(in);
            }

            public City convert(CityEntity in) {
                return toCity(in);
            }
        });
    }
}
