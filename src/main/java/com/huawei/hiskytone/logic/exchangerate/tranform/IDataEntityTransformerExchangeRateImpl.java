/*
 * Converts exchange-rate records between the ExchangeRate model and the ExchangeRateEntity
 * database row, copying only the currency and the rate. Single objects map null to null. The list
 * methods run each element through the single-object methods using CollectionFlow, so a list
 * conversion follows the same rules as converting one item.
 */
package com.huawei.hiskytone.logic.exchangerate.tranform;

import com.huawei.hiskytone.logic.countrycity.datatransform.IDataEntityTransformer;
import com.huawei.hiskytone.logic.exchangerate.database.entity.ExchangeRateEntity;
import com.huawei.skytone.framework.ability.flowable.CollectionFlow;
import com.huawei.skytone.framework.ability.flowable.Transformer;
import com.huawei.skytone.model.exchangerate.ExchangeRate;

import java.util.List;

/**
 * 汇率表DB model实例与用户model转换类
 *
 */
public class IDataEntityTransformerExchangeRateImpl implements IDataEntityTransformer<ExchangeRate,
        ExchangeRateEntity> {
    @Override
    public ExchangeRateEntity toEntity(final ExchangeRate exchangeRate) {
        // Null input gives null output, not an entity with empty fields.
        if (exchangeRate == null) {
            return null;
        }
        ExchangeRateEntity exchangeRateEntity = new ExchangeRateEntity();
        // Only currency and rate are copied. Any other field the entity may carry keeps its
        // default, so it is lost on a model-to-entity-to-model round trip.
        exchangeRateEntity.setCurrency(exchangeRate.getCurrency());
        exchangeRateEntity.setRate(exchangeRate.getRate());
        return exchangeRateEntity;
    }

    @Override
    public ExchangeRate toData(final ExchangeRateEntity exchangeRateEntity) {
        if (exchangeRateEntity == null) {
            return null;
        }
        ExchangeRate exchangeRate = new ExchangeRate();
        exchangeRate.setCurrency(exchangeRateEntity.getCurrency());
        exchangeRate.setRate(exchangeRateEntity.getRate());
        return exchangeRate;
    }

    @Override
    public List<ExchangeRateEntity> toEntityList(final List<ExchangeRate> list) {
        // Each element is mapped by toEntity. The handling of a null or empty list is left to
        // CollectionFlow.
        return CollectionFlow
                .of(list).map(new Transformer<ExchangeRate, ExchangeRateEntity>() {
                    @Override
                    public ExchangeRateEntity transform(final ExchangeRate original) {
                        return toEntity(original);
                    }
                });
    }

    @Override
    public List<ExchangeRate> toDataList(final List<ExchangeRateEntity> entities) {
        // Same as toEntityList but in the reverse direction, through toData.
        return CollectionFlow
                .of(entities).map(new Transformer<ExchangeRateEntity, ExchangeRate>() {
                    @Override
                    public ExchangeRate transform(final ExchangeRateEntity entity) {
                        return toData(entity);
                    }
                });
    }
}
