package com.huawei.hiskytone.repositories.transtormer;

import com.huawei.hiskytone.repositories.room.city.po.ExchangeRateEntity;
import com.huawei.hms.network.networkkit.api.ListChain;
import com.huawei.hms.network.networkkit.api.v90;

import java.util.List;

/**
 * 地区汇率接口返回实例和表实体转换
 */
public class PlaceTransformer implements DataTransformer<v90, ExchangeRateEntity> {

    @Override
    public List<ExchangeRateEntity> toEntities(final List<v90> dataList) {
        // Null elements in the input map to null entities.
        return ListChain.of(dataList).I(this::toEntity);
    }

    @Override
    public List<v90> toDataList(final List<ExchangeRateEntity> entityList) {
        return ListChain.of(entityList).I(this::toData);
    }

    @Override
    public ExchangeRateEntity toEntity(final v90 data) {
        if (data == null) {
            return null;
        }
        ExchangeRateEntity entity = new ExchangeRateEntity();
        // Only the currency and the rate are carried; the entity's other columns keep their
        // defaults.
        entity.setCurrency(data.a());
        entity.setRate(data.b());
        return entity;
    }

    @Override
    public v90 toData(final ExchangeRateEntity entity) {
        if (entity == null) {
            return null;
        }
        v90 data = new v90();
        // Data is written with c() and d() and read with a() and b(); those pairs have to stay
        // aligned.
        data.c(entity.getCurrency());
        data.d(entity.getRate());
        return data;
    }
}
