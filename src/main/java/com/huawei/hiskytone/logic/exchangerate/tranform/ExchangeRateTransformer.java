/*
 * Keeps one shared instance of each of the two converters between exchange-rate models and their
 * database entities. Both are created when the class is initialised, and static getters hand them
 * out, so every caller reuses the same converter instead of building its own.
 */
package com.huawei.hiskytone.logic.exchangerate.tranform;

import com.huawei.hiskytone.logic.countrycity.datatransform.IDataEntityTransformer;
import com.huawei.hiskytone.logic.exchangerate.database.entity.CurrencyEntity;
import com.huawei.hiskytone.logic.exchangerate.database.entity.ExchangeRateEntity;
import com.huawei.skytone.model.exchangerate.Currency;
import com.huawei.skytone.model.exchangerate.ExchangeRate;

/**
 * 汇率数据转换类
 *
 */
public class ExchangeRateTransformer {

    /**
     * Created eagerly at class load. The converter classes shown here declare no fields, so a
     * single instance can serve all callers and threads.
     */
    private static final IDataEntityTransformer<Currency, CurrencyEntity>
            currencyTransformer = new IDataEntityTransformerCurrencyImpl();

    private static final IDataEntityTransformer<ExchangeRate, ExchangeRateEntity>
            exchangeRateTransformer = new IDataEntityTransformerExchangeRateImpl();

    /**
     * 获取币种数据转换方法
     */
    public static IDataEntityTransformer<Currency, CurrencyEntity> getCurrencyTransformer() {
        return currencyTransformer;
    }

    /**
     * 获取汇率数据转换方法
     */
    public static IDataEntityTransformer<ExchangeRate, ExchangeRateEntity>
    getExchangeRateTransformer() {
        return exchangeRateTransformer;
    }

}
