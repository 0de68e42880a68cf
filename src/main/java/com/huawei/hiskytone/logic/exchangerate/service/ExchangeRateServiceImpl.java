/*
 * Keeps currency descriptions and exchange rates in the local database and in ExchangeRateConfig,
 * and refreshes them from the server. On construction it seeds the currency table from a bundled
 * JSON resource when no version is recorded for currency_entity. updateCurrencyInfo and
 * updateExchangeRate each start a task, then map the reply to an Integer status: 0 on success, -1
 * for missing or empty data, or the server's own nonzero code. The read methods query DAOs
 * obtained from CountryCityFacade and convert entities with ExchangeRateTransformer.
 */
package com.huawei.hiskytone.logic.exchangerate.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.huawei.android.vsim.interfaces.message.GetCurrencyInfoRsp;
import com.huawei.android.vsim.interfaces.message.GetExchangeRateRsp;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.countrycity.service.CountryCityFacade;
import com.huawei.hiskytone.logic.exchangerate.config.ExchangeRateConfig;
import com.huawei.hiskytone.logic.exchangerate.database.dao.CurrencyDao;
import com.huawei.hiskytone.logic.exchangerate.database.dao.ExchangeRateDao;
import com.huawei.hiskytone.logic.exchangerate.database.entity.CurrencyEntity;
import com.huawei.hiskytone.logic.exchangerate.database.entity.ExchangeRateEntity;
import com.huawei.hiskytone.logic.exchangerate.tranform.ExchangeRateTransformer;
import com.huawei.hiskytone.service.exchangerate.ExchangeRateService;
import com.huawei.hive.anno.HiveService;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.flowable.CollectionFlow;
import com.huawei.skytone.framework.ability.flowable.Transformer;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.config.interf.IConfigurable;
import com.huawei.skytone.framework.config.interf.SaveAction;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.model.exchangerate.Currency;
import com.huawei.skytone.model.exchangerate.CurrencyPresetData;
import com.huawei.skytone.model.exchangerate.ExchangeRate;

import java.util.List;

@HiveService
public class ExchangeRateServiceImpl implements ExchangeRateService {
    private static final String TAG = "ExchangeRateServiceImpl";

    private final UpdateCurrencyTask updateCurrencyTask;
    private final UpdateExchangeRateTask updateExchangeRateTask;

    public ExchangeRateServiceImpl() {
        CountryCityFacade facade = CountryCityFacade.getInstance();
        // Seeding happens only when no version is stored for currency_entity, and saveCurrencyList
        // records that version, so later constructions skip a seed that succeeded. If the preset
        // has an hver but an empty list, only the hver is saved and seeding is tried again next
        // time.
        if (!facade.hasVersion("currency_entity")) {
            CurrencyPresetData preset = JsonUtils.fromJson(ResUtils.readRawResource(R.raw.currency_info_preset), CurrencyPresetData.class);
            if (preset != null) {
                if (!TextUtils.isEmpty(preset.getHver())) {
                    saveCurrencyHver(preset.getHver());
                }
                if (!ArrayUtils.isEmpty(preset.getCommonCurrencies())
                        && !ArrayUtils.isEmpty(preset.getCurrencyList())) {
                    // saveCurrencyList also stamps the last update time, so right after a seed
                    // updateCurrencyInfo treats the data as fresh for a week.
                    saveCurrencyList(preset.getCurrencyList(), preset.getCommonCurrencies());
                }
            }
        }
        updateCurrencyTask = new UpdateCurrencyTask();
        updateExchangeRateTask = new UpdateExchangeRateTask();
    }

    @Override
    public Promise<Integer> updateCurrencyInfo() {
        // 判断是否超时（7天）
        ExchangeRateConfig rateConfig = ConfigurableFactory.getInstance().getConfig(ExchangeRateConfig.class);
        long lastUpdateTime = rateConfig.getLastUpdateTime();
        long cur = System.currentTimeMillis();
        // 604800000 ms is 7 × 24 × 3600 × 1000, one week. Example: a last update 3 days ago gives
        // a difference of 259200000, below the limit, so nothing is fetched. Math.abs makes a
        // stored time up to a week in the future count as fresh as well.
        if(Math.abs(lastUpdateTime - cur) < 604800000L) {
            // While the data counts as fresh, no request is made and the promise completes at once
            // with success.
            Promise<Integer> fresh = new Promise<>();
            fresh.complete(0, 0);
            return fresh;
        }
        // The stored hver, or the built-in default when none is stored, is passed to the request.
        return updateCurrencyTask.fetchCurrencyInfo(getCurrencyHver()).map(new Function<Promise.Result<GetCurrencyInfoRsp>, Promise.Result<Integer>>() {
            @Override
            public Promise.Result<Integer> apply(Promise.Result<GetCurrencyInfoRsp> param) {
                // A nonzero task result code is passed through as the Result's first value, with
                // -1 as the status.
                int code = PromiseUtils.getResultCode(param);
                if (code != 0) {
                    return new Promise.Result<>(code, -1);
                }
                // A missing reply gives -1, and a reply carrying a nonzero code returns that code
                // as the status under a zero result code.
                GetCurrencyInfoRsp extra = PromiseUtils.getResult(param, null);
                if (extra == null) {
                    return new Promise.Result<>(0, -1);
                } else if (extra.getCode() != 0) {
                    return new Promise.Result<>(0, extra.getCode());
                }

                if (TextUtils.isEmpty(extra.getVersion())) {
                    return new Promise.Result<>(0, -1);
                }
                // The version is stored before the lists are checked. A reply with a version but
                // empty lists therefore keeps the new version, reports -1 and leaves
                // lastUpdateTime unchanged.
                saveCurrencyHver(extra.getVersion());

                if (ArrayUtils.isEmpty(extra.getCurrencyList())
                        || ArrayUtils.isEmpty(extra.getCommonCurrencies())) {
                    return new Promise.Result<>(0, -1);
                }
                saveCurrencyList(extra.getCurrencyList(), extra.getCommonCurrencies());
                return new Promise.Result<>(0, 0);
            }
        });
    }

    @Override
    public Promise<Integer> updateExchangeRate() {
        return updateExchangeRateTask.fetchExchangeRate().map(new Function<Promise.Result<GetExchangeRateRsp>, Promise.Result<Integer>>() {
            @Override
            public Promise.Result<Integer> apply(Promise.Result<GetExchangeRateRsp> param) {
                int code = PromiseUtils.getResultCode(param);
                if (code != 0) {
                    return new Promise.Result<>(code, -1);
                }
                GetExchangeRateRsp extra = PromiseUtils.getResult(param, null);
                if (extra == null) {
                    return new Promise.Result<>(0, -1);
                } else if (extra.getCode() != 0) {
                    return new Promise.Result<>(0, extra.getCode());
                }
                // Both a base currency and at least one rate are required. Otherwise nothing is
                // saved and the status is -1.
                if (TextUtils.isEmpty(extra.getBaseCurrency()) || ArrayUtils.isEmpty(extra.getExchangeRates())) {
                    return new Promise.Result<>(0, -1);
                }
                // The base currency goes to the config and the rates to the database. Rows for
                // currencies absent from this reply stay in the table, because insertAll only
                // inserts or replaces.
                saveBaseCurrency(extra.getBaseCurrency());
                saveExchangeRateList(extra.getExchangeRates());
                return new Promise.Result<>(0, 0);
            }
        });
    }

    @NonNull
    @Override
    public String getBaseCurrency() {
        ExchangeRateConfig config = ConfigurableFactory.getInstance().getConfig(ExchangeRateConfig.class);
        // Falls back to "CNY" when the config is missing or holds an empty base currency, so the
        // result is never null or empty.
        return (config == null || TextUtils.isEmpty(config.getBaseCurrency())) ?
                "CNY" : config.getBaseCurrency();
    }

    @NonNull
    @Override
    public String getCurrencyHver() {
        ExchangeRateConfig config = ConfigurableFactory.getInstance().getConfig(ExchangeRateConfig.class);
        // Falls back to a fixed built-in hver string when none is stored.
        return (config == null || TextUtils.isEmpty(config.getCurrencyHver())) ?
                "6508c01c74160db3208b530707b250e2a54f39b22458759adf0524fb79186154" : config.getCurrencyHver();
    }

    @WorkerThread
    @Override
    public Currency getCurrency(@NonNull String currency) {
        CurrencyEntity entity = getCurrencyDao().findByCurrency(currency);

        return ExchangeRateTransformer.getCurrencyTransformer().toData(entity);
    }

    @WorkerThread
    @Override
    public ExchangeRate getExchangeRate(@NonNull String currency) {
        // findByCurrency returns null when no row matches, and that null is passed on to the
        // transformer.
        ExchangeRateEntity entity = getExchangeRateDao().findByCurrency(currency);
        return ExchangeRateTransformer.getExchangeRateTransformer().toData(entity);
    }

    @WorkerThread
    @Override
    public List<Currency> getAllCurrency() {
        // Both this query and isFirstItem branch on FrameworkUtils.isZhLanguage.
        List<CurrencyEntity> currencyEntities = getCurrencyDao().findAllSorted(FrameworkUtils.isZhLanguage());
        List<Currency> currencyList = ExchangeRateTransformer.getCurrencyTransformer().toDataList(currencyEntities);

        List<CurrencyEntity> commonCurrencyEntities = getCurrencyDao().findCurrencyTypeOne();
        List<Currency> commonCurrencyList = ExchangeRateTransformer.getCurrencyTransformer().toDataList(commonCurrencyEntities);

        // Returns null, not an empty list, when either the full list or the common list is empty.
        if (ArrayUtils.isEmpty(currencyList) || ArrayUtils.isEmpty(commonCurrencyList)) {
            return null;
        }
        String[] strings = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

        // For each letter A to Z, the first currency in list order whose name starts with that
        // letter gets the letter as its localName, which serves as a section label. Letters with
        // no currency are skipped, and a name starting with any other character never gets a
        // label. Example: for Dollar, Dinar, Euro, Dollar gets D, Euro gets E and Dinar keeps its
        // localName.
        for (String item : strings) {
            for (Currency currency : currencyList) {
                if (isFirstItem(currency, item)) {
                    currency.setLocalName(item);
                    break;
                }
            }
        }
        // The first common currency gets the localized common-currency heading. The whole common
        // list is then inserted at index 0, ahead of the full list.
        Currency commonTitle = commonCurrencyList.get(0);
        commonTitle.setLocalName(ResUtils.getString(R.string.exchange_rate_common_currency));
        currencyList.addAll(0, commonCurrencyList);
        return currencyList;
    }

    @WorkerThread
    @Override
    public List<Currency> searchCurrency(@NonNull String key) {
        List<CurrencyEntity> currencyEntities = getCurrencyDao().searchCurrencies(key);
        return ExchangeRateTransformer.getCurrencyTransformer().toDataList(currencyEntities);
    }

    @Override
    public void saveCurrencyHver(@NonNull String hver) {
        // The config is changed inside a SaveAction callback that receives the config instance.
        // The cast relies on the class passed to saveConfig.
        ConfigurableFactory.getInstance().saveConfig(ExchangeRateConfig.class, new SaveAction() {
            @Override
            public void onSave(IConfigurable configurable) {
                ExchangeRateConfig config = (ExchangeRateConfig) configurable;
                config.setCurrencyHver(hver);
            }
        });
    }

    @Override
    public void saveCurrencyList(@NonNull List<Currency> currencyList, @NonNull List<Currency> commonCurrencyList) {
        List<CurrencyEntity> currencyEntities = ExchangeRateTransformer.getCurrencyTransformer().toEntityList(currencyList);
        getCurrencyDao().insertAll(currencyEntities);
        // The common list is written after the full list, with each of its entries carrying
        // currencyType 1.
        getCurrencyDao().insertAll(transformCommonCurrency(commonCurrencyList));
        // 记录更新时间
        ConfigurableFactory.getInstance().saveConfig(ExchangeRateConfig.class, new SaveAction() {
            @Override
            public void onSave(IConfigurable configurable) {
                ExchangeRateConfig config = (ExchangeRateConfig) configurable;
                config.setLastUpdateTime(System.currentTimeMillis());
            }
        });
        // This runs last, after both inserts and the timestamp. Recording the version here is what
        // lets the constructor skip the preset seed.
        CountryCityFacade.getInstance().updateVersion("currency_entity");
    }

    private void saveBaseCurrency(@NonNull String baseCurrency) {
        ConfigurableFactory.getInstance().saveConfig(ExchangeRateConfig.class, new SaveAction() {
            @Override
            public void onSave(IConfigurable configurable) {
                ExchangeRateConfig config = (ExchangeRateConfig) configurable;
                config.setBaseCurrency(baseCurrency);
            }
        });
    }

    private List<CurrencyEntity> transformCommonCurrency(@NonNull List<Currency> currencyList) {
        return CollectionFlow.of(currencyList).map(new Transformer<Currency, CurrencyEntity>() {
            @Override
            public CurrencyEntity transform(Currency currency) {
                CurrencyEntity to = ExchangeRateTransformer.getCurrencyTransformer().toEntity(currency);
                // 标记为常用货币
                to.setCurrencyType(1);
                return to;
            }
        });
    }

    private void saveExchangeRateList(@NonNull List<ExchangeRate> exchangeRateList) {
        List<ExchangeRateEntity> exchangeRateEntities = ExchangeRateTransformer.getExchangeRateTransformer().toEntityList(exchangeRateList);
        getExchangeRateDao().insertAll(exchangeRateEntities);
    }

    private ExchangeRateDao getExchangeRateDao() {
        // Both DAOs are fetched from CountryCityFacade on each call rather than held by this
        // service.
        return CountryCityFacade.getInstance().getExchangeRateDao();
    }

    private CurrencyDao getCurrencyDao() {
        return CountryCityFacade.getInstance().getCurrencyDao();
    }

    /**
     * Compares the letter with the upper-cased first character of the pinyin name when the
     * language is Chinese, or of the English name otherwise. Null currencies and empty names never
     * match. Example: pinyin "meiyuan" gives "M".
     */
    private boolean isFirstItem(Currency currency, String item) {
        if (currency == null) {
            return false;
        }
        if (FrameworkUtils.isZhLanguage()) {
            String name = currency.getCurrencyNamePy();
            if (TextUtils.isEmpty(name)) {
                return false;
            }
            return TextUtils.equals(item, String.valueOf(Character.toUpperCase(name.charAt(0))));
        } else {
            String name = currency.getCurrencyNameEn();
            if (TextUtils.isEmpty(name)) {
                return false;
            }
            return TextUtils.equals(item, String.valueOf(Character.toUpperCase(name.charAt(0))));
        }
    }
}
