/*
 * Converts city records between the CityInfo network model and the CityEntity Room row by copying
 * the same eleven fields in each direction; the list methods run toEntity or toData on each
 * element through ListChain.mapNonNull.
 */
package com.huawei.hiskytone.repositories.transtormer;

import com.huawei.hiskytone.model.http.skytone.response.CityInfo;
import com.huawei.hiskytone.repositories.room.city.po.CityEntity;

import com.huawei.hms.network.networkkit.api.ListChain;
import java.util.List;

/**
 * 城市接口返回实例和表实体的转换
 */
public class CityTransformer implements DataTransformer<CityInfo, CityEntity> {
    @Override
    public List<CityEntity> toEntities(final List<CityInfo> cityInfoList) {
        return ListChain.of(cityInfoList).mapNonNull(this::toEntity);
    }

    @Override
    public List<CityInfo> toDataList(final List<CityEntity> entityList) {
        return ListChain.of(entityList).mapNonNull(this::toData);
    }

    @Override
    public CityEntity toEntity(final CityInfo param) {
        // A null input gives null, not an empty entity.
        if (param == null) {
            return null;
        }
        CityEntity cityEntity = new CityEntity();

        // Only these eleven city fields are copied here. The region, country name, homeMcc and
        // onlyOneCity fields of CityEntity stay unset; CityCountryMatcher.matchAllCities sets them
        // from country entities, and toData does not carry them back into CityInfo.
        cityEntity.setCityId(param.getCityId());
        cityEntity.setCityNamePy(param.getCityNamePy());
        cityEntity.setCountryMcc(param.getCountryMcc());
        cityEntity.setEnCityName(param.getEnCityName());
        cityEntity.setEnProvinceName(param.getEnProvinceName());
        cityEntity.setHot(param.getHot());
        cityEntity.setIconUrl(param.getIconUrl());
        cityEntity.setProvinceId(param.getProvinceId());
        cityEntity.setSiteCityName(param.getSiteCityName());
        cityEntity.setZhCityName(param.getZhCityName());
        cityEntity.setZhProvinceName(param.getZhProvinceName());

        return cityEntity;
    }

    @Override
    public CityInfo toData(final CityEntity entity) {
        // CityInfo setters return the instance, so the reverse copy is a single chained
        // expression; a null entity maps to null.
        return entity == null ? null : new CityInfo()
            .setCityId(entity.getCityId())
            .setCityNamePy(entity.getCityNamePy())
            .setCountryMcc(entity.getCountryMcc())
            .setEnCityName(entity.getEnCityName())
            .setEnProvinceName(entity.getEnProvinceName())
            .setHot(entity.getHot())
            .setIconUrl(entity.getIconUrl())
            .setProvinceId(entity.getProvinceId())
            .setSiteCityName(entity.getSiteCityName())
            .setZhCityName(entity.getZhCityName())
            .setZhProvinceName(entity.getZhProvinceName());
    }
}
