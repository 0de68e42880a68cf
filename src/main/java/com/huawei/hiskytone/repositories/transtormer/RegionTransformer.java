/*
 * Converts currency descriptions between the CurrencyInfo network model and the CurrencyEntity
 * Room row. Seven fields are copied: currency, currency pinyin, sign, and the Chinese and English
 * country and currency names.
 */
package com.huawei.hiskytone.repositories.transtormer;

import com.huawei.hiskytone.repositories.room.city.po.CurrencyEntity;
import com.huawei.hms.network.networkkit.api.CurrencyInfo;

import com.huawei.hms.network.networkkit.api.ListChain;
import java.util.List;

/**
 * 货币信息接口返回实例和表实体转换
 */
public class RegionTransformer implements DataTransformer<CurrencyInfo, CurrencyEntity> {

    @Override
    public List<CurrencyEntity> toEntities(final List<CurrencyInfo> dataList) {
        // Lists are converted by applying toEntity or toData to each element through
        // ListChain.mapNonNull; the class keeps no state between calls.
        return ListChain.of(dataList).mapNonNull(this::toEntity);
    }

    @Override
    public List<CurrencyInfo> toDataList(final List<CurrencyEntity> entityList) {
        return ListChain.of(entityList).mapNonNull(this::toData);
    }

    @Override
    public CurrencyEntity toEntity(final CurrencyInfo param) {
        // A null input returns null; any other input yields a new entity, with each of the seven
        // getter values handed to the matching setter.
        if (param == null) {
            return null;
        }
        CurrencyEntity entity = new CurrencyEntity();

        entity.setCurrency(param.getCurrency());
        entity.setCurrencyNamePy(param.getCurrencyNamePy());
        entity.setSign(param.getSign());
        entity.setZhCountry(param.getZhCountry());
        entity.setEnCountry(param.getEnCountry());
        entity.setZhCurrencyName(param.getZhCurrencyName());
        entity.setEnCurrencyName(param.getEnCurrencyName());

        return entity;
    }

    @Override
    public CurrencyInfo toData(final CurrencyEntity entity) {
        if (entity == null) {
            return null;
        }
        CurrencyInfo param = new CurrencyInfo();

        // The setters on CurrencyInfo pair with the getters used in toEntity by name: for example,
        // sign is read with getSign() and written with setSign().
        param.setCurrency(entity.getCurrency());
        param.setCurrencyNamePy(entity.getCurrencyNamePy());
        param.setSign(entity.getSign());
        param.setZhCountry(entity.getZhCountry());
        param.setEnCountry(entity.getEnCountry());
        param.setZhCurrencyName(entity.getZhCurrencyName());
        param.setEnCurrencyName(entity.getEnCurrencyName());

        return param;
    }
}
