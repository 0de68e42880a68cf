/*
 * Converts exchange rates between the CurrencyRate network model and the ExchangeRateEntity Room
 * row by copying the currency and the rate; the list methods apply toEntity or toData to each
 * element through ListChain.mapNonNull.
 */
package com.huawei.hiskytone.repositories.transtormer;

import com.huawei.hiskytone.repositories.room.city.po.ExchangeRateEntity;
import com.huawei.hms.network.networkkit.api.CurrencyRate;
import com.huawei.hms.network.networkkit.api.ListChain;

import java.util.List;

/**
 * 地区汇率接口返回实例和表实体转换
 */
public class PlaceTransformer implements DataTransformer<CurrencyRate, ExchangeRateEntity> {

    @Override
    public List<ExchangeRateEntity> toEntities(final List<CurrencyRate> dataList) {
        return ListChain.of(dataList).mapNonNull(this::toEntity);
    }

    @Override
    public List<CurrencyRate> toDataList(final List<ExchangeRateEntity> entityList) {
        return ListChain.of(entityList).mapNonNull(this::toData);
    }

    @Override
    public ExchangeRateEntity toEntity(final CurrencyRate data) {
        // Null maps to null in both directions, and both directions copy the same two fields, so a
        // round trip keeps both currency and rate.
        if (data == null) {
            return null;
        }
        ExchangeRateEntity entity = new ExchangeRateEntity();
        entity.setCurrency(data.getCurrency());
        entity.setRate(data.getRate());
        return entity;
    }

    @Override
    public CurrencyRate toData(final ExchangeRateEntity entity) {
        if (entity == null) {
            return null;
        }
        CurrencyRate data = new CurrencyRate();
        // Data is written with setCurrency and setRate and read with getCurrency and getRate; those pairs have to stay
        // aligned.
        data.setCurrency(entity.getCurrency());
        data.setRate(entity.getRate());
        return data;
    }
}
