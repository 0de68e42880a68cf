/*
 * Converts between the data-layer Country and the database CountryEntity. The single-object
 * methods copy the same twelve fields in both directions, including the MCC list, home MCC and
 * onlyOneCity that the city and search transformers rely on. The list methods map each element
 * through the single-object methods with CollectionFlow.
 */
package com.huawei.hiskytone.logic.countrycity.datatransform;

import com.huawei.hiskytone.logic.countrycity.database.model.CountryEntity;
import com.huawei.skytone.framework.ability.flowable.CollectionFlow;
import com.huawei.skytone.framework.ability.flowable.Transformer;
import com.huawei.skytone.model.countrycity.Country;

import java.util.List;

/**
 * 数据层对象 与 数据库层对象 转换器实现
 *
 */
public class IDataEntityTransformerCountryImpl implements IDataEntityTransformer<Country, CountryEntity> {
    @Override
    public CountryEntity toEntity(Country data) {
        return toCountryEntity(data);
    }

    @Override
    public Country toData(CountryEntity entity) {
        return toCountry(entity);
    }

    /**
     * A null country gives null. The mccList and homeMcc copied here are what
     * CityCountryEntityTransformer later matches city MCCs against, and onlyOneCity decides
     * whether a country appears in search results.
     */
    public CountryEntity toCountryEntity(Country country) {
        if (country == null) {
            return null;
        }
        CountryEntity entity = new CountryEntity();
        entity.setCountryCode(country.getCountryCode());
        entity.setCountryNamePy(country.getCountryNamePy());
        entity.setEnCountryName(country.getCountryNameEn());
        entity.setEnRegionName(country.getRegionNameEn());
        entity.setHomeMcc(country.getHomeMcc());
        entity.setHot(country.getHot());
        entity.setIconUrl(country.getIconUrl());
        entity.setMccList(country.getMccList());
        entity.setRegionCode(country.getRegionCode());
        entity.setZhCountryName(country.getCountryNameZh());
        entity.setZhRegionName(country.getRegionNameZh());
        entity.setOnlyOneCity(country.getOnlyOneCity());
        return entity;
    }

    /**
     * Mirrors toCountryEntity, so a round trip keeps the same twelve values; a null entity gives
     * null.
     */
    public Country toCountry(CountryEntity entity) {
        if (entity == null) {
            return null;
        }
        return new Country()
                .setCountryCode(entity.getCountryCode())
                .setCountryNamePy(entity.getCountryNamePy())
                .setCountryNameEn(entity.getEnCountryName())
                .setRegionNameEn(entity.getEnRegionName())
                .setHomeMcc(entity.getHomeMcc())
                .setHot(entity.getHot())
                .setIconUrl(entity.getIconUrl())
                .setMccList(entity.getMccList())
                .setRegionCode(entity.getRegionCode())
                .setCountryNameZh(entity.getZhCountryName())
                .setRegionNameZh(entity.getZhRegionName())
                .setOnlyOneCity(entity.getOnlyOneCity());
    }

    /**
     * Each element goes through toCountryEntity, so a null element becomes a null entry in the
     * result.
     */
    @Override
    public List<CountryEntity> toEntityList(List<Country> countries) {
        return CollectionFlow.of(countries).map(new Transformer<Country, CountryEntity>() {
            @Override
            public CountryEntity transform(Country in) {
                return toCountryEntity(in);
            }
        });
    }

    /**
     * Each element goes through toCountry in the same order as the entity list.
     */
    @Override
    public List<Country> toDataList(List<CountryEntity> entities) {
        return CollectionFlow.of(entities).map(new Transformer<CountryEntity, Country>() {
            @Override
            public Country transform(CountryEntity in) {
                return convert(in);
            }

            public Country convert(CountryEntity in) {
                return toCountry(in);
            }
        });
    }
}
