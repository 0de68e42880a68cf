/*
 * Copies currency data field by field between the Currency model and the CurrencyEntity database
 * row, in both directions. The single-object methods return null for null input. The list methods
 * pass each element through those single-object methods via CollectionFlow, so the same
 * per-element rules apply when whole lists are read from or written to the table.
 */
package com.huawei.hiskytone.logic.exchangerate.tranform;

import com.huawei.hiskytone.logic.countrycity.datatransform.IDataEntityTransformer;
import com.huawei.hiskytone.logic.exchangerate.database.entity.CurrencyEntity;
import com.huawei.skytone.framework.ability.flowable.CollectionFlow;
import com.huawei.skytone.framework.ability.flowable.Transformer;
import com.huawei.skytone.model.exchangerate.Currency;

import java.util.List;

/**
 * 币种表DB model实例与用户model转换类
 *
 */
public class IDataEntityTransformerCurrencyImpl implements IDataEntityTransformer<Currency,
        CurrencyEntity> {
    @Override
    public CurrencyEntity toEntity(final Currency currency) {
        // A null currency maps to null, not to an empty entity, so callers must handle a null
        // return.
        if (currency == null) {
            return null;
        }
        CurrencyEntity currencyEntity = new CurrencyEntity();
        // The two sides use different names for the same data: the currency code goes to the
        // entity's currency, and the Zh/En country and currency names go to zhCountry, enCountry,
        // zhCurrencyName and enCurrencyName. toData applies exactly the inverse pairing, so a
        // round trip keeps all seven fields. A field added to one side must be added to both
        // methods.
        currencyEntity.setCurrency(currency.getCurrencyCode());
        currencyEntity.setCurrencyNamePy(currency.getCurrencyNamePy());
        currencyEntity.setSign(currency.getSign());
        currencyEntity.setZhCountry(currency.getCountryNameZh());
        currencyEntity.setEnCountry(currency.getCountryNameEn());
        currencyEntity.setZhCurrencyName(currency.getCurrencyNameZh());
        currencyEntity.setEnCurrencyName(currency.getCurrencyNameEn());
        return currencyEntity;
    }

    @Override
    public Currency toData(final CurrencyEntity currencyEntity) {
        if (currencyEntity == null) {
            return null;
        }
        Currency currency = new Currency();
        currency.setCurrencyCode(currencyEntity.getCurrency());
        currency.setCurrencyNamePy(currencyEntity.getCurrencyNamePy());
        currency.setSign(currencyEntity.getSign());
        currency.setCountryNameZh(currencyEntity.getZhCountry());
        currency.setCountryNameEn(currencyEntity.getEnCountry());
        currency.setCurrencyNameZh(currencyEntity.getZhCurrencyName());
        currency.setCurrencyNameEn(currencyEntity.getEnCurrencyName());
        return currency;
    }

    @Override
    public List<CurrencyEntity> toEntityList(final List<Currency> list) {
        // Each element goes through toEntity, so a null element is handled by its null rule. How a
        // null or empty list itself is treated is decided by CollectionFlow.
        return CollectionFlow.of(list).map(new Transformer<Currency, CurrencyEntity>() {
            @Override
            public CurrencyEntity transform(final Currency original) {
                return toEntity(original);
            }
        });
    }

    @Override
    public List<Currency> toDataList(final List<CurrencyEntity> entities) {
        // Mirrors toEntityList, using toData for each element.
        return CollectionFlow.of(entities).map(new Transformer<CurrencyEntity, Currency>() {
            @Override
            public Currency transform(final CurrencyEntity entity) {
                return toData(entity);
            }
        });
    }
}
