/*
 * Keeps the currency list and exchange rates in a local database through DAOs, and formats prices
 * and traffic amounts. On first construction it seeds the currency table from a bundled raw
 * preset. queryCurrencies refreshes currencies through CurrencyUpdateTask at most once per seven
 * days, and queryRates fetches the base currency and rates through ExchangeRateUpdateTask. Their
 * callbacks validate the response and then write to ExchangeRateConfig and the DAOs. Reads such as
 * getCurrency, getCurrencyRate and getRates query the DAOs, convert entities with
 * TransformerRegistry, and are marked for worker threads.
 */
package com.huawei.hiskytone.controller.impl.exchangerate;

import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import com.huawei.hiskytone.china.control.R;
import com.huawei.hiskytone.facade.message.GetCurrencyInfoRsp;
import com.huawei.hiskytone.facade.message.GetExchangeRateRsp;
import com.huawei.hiskytone.repositories.config.ExchangeRateConfig;
import com.huawei.hiskytone.repositories.room.city.CountryCityFacade;
import com.huawei.hiskytone.repositories.room.city.dao.CurrencyDao;
import com.huawei.hiskytone.repositories.room.city.dao.ExchangeRateDao;
import com.huawei.hiskytone.repositories.room.city.po.CurrencyEntity;
import com.huawei.hiskytone.repositories.room.city.po.ExchangeRateEntity;
import com.huawei.hiskytone.repositories.transtormer.TransformerRegistry;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.DataRepository;
import com.huawei.hms.network.networkkit.api.CurrencyConfig;
import com.huawei.hms.network.networkkit.api.NamedList;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.huawei.hms.network.networkkit.api.CurrencyInfo;
import com.huawei.hms.network.networkkit.api.ListChain;
import com.huawei.hms.network.networkkit.api.CurrencyRate;

@HiSkyToneFlavor(region = Region.CHINA)
@HubService(group = DataRepository.class, isSingleton = true)
public class ExchangeRateImpl implements DataRepository {

    /**
     * Fetches the currency list; it is run with the value returned by getDefaultLanguage.
     */
    private final CurrencyUpdateTask remoteSource;

    /**
     * Fetches the base currency and the exchange rate list; queryRates runs it with no arguments.
     */
    private final ExchangeRateUpdateTask localSource;

    public ExchangeRateImpl() {
        // 币种表未初始化时导入预置的币种数据
        if (!CountryCityFacade.getInstance().hasVersion("currency_entity")) {
            // Seeding happens only while the currency table has no stored version. saveCurrencies
            // records a version, so later constructions skip the preset. It also stamps the update
            // time, so queryCurrencies skips the network for seven days after seeding.
            CurrencyConfig rateConfig = JsonUtils.fromJson(ResourceUtils.readRawLines(R.raw.currency_info_preset),
                CurrencyConfig.class);
            if (rateConfig != null) {
                if (!TextUtils.isEmpty(rateConfig.getVersion())) {
                    saveCurrencyVersion(rateConfig.getVersion());
                }
                // Currencies are written only when both lists are non-empty; the version above may
                // still be saved on its own.
                if (!CollectionUtils.isCollectionEmpty(rateConfig.getCommonCurrencies()) &&
                    !CollectionUtils.isCollectionEmpty(rateConfig.getCurrencyList())) {
                    saveCurrencies(rateConfig.getCurrencyList(), rateConfig.getCommonCurrencies());
                }
            }
        }
        remoteSource = new CurrencyUpdateTask();
        localSource = new ExchangeRateUpdateTask();
    }

    /**
     * Each save helper changes one field of ExchangeRateConfig through ConfigurableFactory.update.
     */
    private void saveBaseCurrency(@NonNull String exchangeCurrency) {
        ConfigurableFactory.getInstance().update(ExchangeRateConfig.class, (exchangeRateConfig) ->
            applyBaseCurrency(exchangeCurrency, exchangeRateConfig));
    }

    private void saveCurrencyVersion(@NonNull String currencyVer) {
        ConfigurableFactory.getInstance().update(ExchangeRateConfig.class, (exchangeRateConfig) ->
            applyCurrencyVersion(currencyVer, exchangeRateConfig));
    }

    /**
     * The full list is inserted first, then the common currencies as entities that toEntity marks
     * as type 1. After that the update time is stamped and the table version is recorded;
     * queryCurrencies and the constructor check these two values.
     */
    private void saveCurrencies(@NonNull List<CurrencyInfo> currencies,
        @NonNull List<CurrencyInfo> commonCurrencies) {
        List<CurrencyEntity> entities = TransformerRegistry.getRegionTransformer().toEntities(currencies);
        currencyDao().insert(entities);
        // 保存我的常用 currency
        currencyDao().insert(toEntities(commonCurrencies));
        ConfigurableFactory.getInstance().update(ExchangeRateConfig.class, ExchangeRateImpl::applyUpdateTime);
        CountryCityFacade.getInstance().updateVersion("currency_entity");
    }

    private void saveRateList(@NonNull List<CurrencyRate> rateList) {
        List<ExchangeRateEntity> entities = TransformerRegistry.getPlaceTransformer().toEntities(rateList);
        rateDao().insert(entities);
    }

    private List<CurrencyEntity> toEntities(@NonNull List<CurrencyInfo> commonCurrencies) {
        return ListChain.of(commonCurrencies).mapNonNull(ExchangeRateImpl::toEntity);
    }

    /**
     * Formats with two decimals, rounding down, so 15.3846 becomes "15.38" and 2.999 becomes
     * "2.99".
     */
    private String formatRate(@NonNull Double rate) {
        final DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(rate);
    }

    private CurrencyDao currencyDao() {
        return CountryCityFacade.getInstance().getCurrencyDao();
    }

    private ExchangeRateDao rateDao() {
        return CountryCityFacade.getInstance().getExchangeRateDao();
    }

    @Override
    @WorkerThread
    public CurrencyInfo getCurrency(@NonNull String currencyCode) {
        // 根据 currencyCode 查询 CurrencyEntity
        return TransformerRegistry.getRegionTransformer()
            .toData(currencyDao().findByCurrency(currencyCode));
    }

    @Override
    @WorkerThread
    public CurrencyRate getCurrencyRate(@NonNull String currencyCode) {
        return TransformerRegistry.getPlaceTransformer()
            .toData(rateDao().findByCurrency(currencyCode));
    }

    @Override
    @WorkerThread
    public List<CurrencyInfo> searchCurrencies(@NonNull String planId) {
        // 查询 CurrencyEntity 集合
        return TransformerRegistry.getRegionTransformer().toDataList(currencyDao().search(planId));
    }

    @Override
    @WorkerThread
    public List<NamedList> getRates() {

        // Both the locale-sorted full list and the type-1 common list are required; if either is
        // empty the method returns null instead of a partial grouping.
        List<CurrencyInfo> currencies =
            TransformerRegistry.getRegionTransformer()
                .toDataList(currencyDao().getAllSorted(FrameworkUtils.isChineseLocale()));

        List<CurrencyInfo> commonCurrencies =
            TransformerRegistry.getRegionTransformer()
                .toDataList(currencyDao().getCurrencyTypeOne());

        if (CollectionUtils.isCollectionEmpty(currencies)
            || CollectionUtils.isCollectionEmpty(commonCurrencies)) {
            return null;
        }

        List<NamedList> planList = new ArrayList<>();
        // The common group always comes first under a localized title, followed by one group per
        // initial letter.
        planList.add(new NamedList(
            ResourceUtils.getString(R.string.exchange_rate_common_currency), commonCurrencies));

        final String[] alphabet = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z"};
        // Each letter scans the whole currency list, so every group keeps the sorted order.
        // Letters without matches are left out, and names starting with anything other than A-Z
        // appear in no letter group.
        for (String letter : alphabet) {
            List<CurrencyInfo> items = new ArrayList<>();
            for (CurrencyInfo item : currencies) {
                if (matchesInitial(item, letter)) {
                    items.add(item);
                }
            }
            if (CollectionUtils.isCollectionEmpty(items)) {
                continue;
            }
            planList.add(new NamedList(letter, items));
        }

        return planList;
    }

    @Override
    @NonNull
    public String getCountryCode() {
        // Falls back to "CNY" when no config exists or no base currency has been stored yet.
        ExchangeRateConfig in = ConfigurableFactory.getInstance().get(ExchangeRateConfig.class);
        if (in != null) {
            return TextUtils.isEmpty(in.getBaseCurrency()) ? "CNY"
                : in.getBaseCurrency();
        } else {
            return "CNY";
        }
    }

    /**
     * Example: value "100" with rate 6.5 gives "650.00" when ratedByBalance is true, and 100 / 6.5
     * = "15.38" when false. An empty value, or a zero rate in division mode, returns "100"
     * directly; an unparseable value is treated as 100.0.
     */
    @Override
    public String formatPrice(@Nullable String currencyValue, double rate,
        boolean ratedByBalance) {
        if (TextUtils.isEmpty(currencyValue)) {
            return "100";
        }
        double result;
        double priceDouble = StringUtils3.toDoubleOrDefault(currencyValue, 100.0);
        if (ratedByBalance) {
            result = priceDouble * rate;
        } else {
            if (rate == 0) {
                return "100";
            } else {
                result = priceDouble / rate;
            }
        }
        return formatRate(result);
    }

    /**
     * Truncates rather than rounds: the integer part keeps its first formatThreshold characters,
     * and the fraction after '.' (char 46) keeps at most reservedDigits digits. Example:
     * "12345.6789" with threshold 3 and 2 digits gives "123" + ".67" = "123.67".
     */
    @Override
    public String formatTraffic(@NonNull String flowSize, int formatThreshold, int reservedDigits) {
        // A value that starts with '0' but does not have the form "0.x" collapses to "0", so "05"
        // and "012.3" both become "0".
        if (flowSize.indexOf('0') == 0 && flowSize.indexOf(46) != 1) {
            flowSize = "0";
        }
        String result = flowSize;
        String append = "";
        boolean append2 = flowSize.indexOf(46) != -1;
        if (append2) {
            result = result.substring(0, flowSize.indexOf(46));
            append = flowSize.substring(flowSize.indexOf(46));
        }
        if (result.length() > formatThreshold) {
            result = result.substring(0, formatThreshold);
        }
        result = result + append;
        // A value like ".5" gains a leading zero and becomes "0.5".
        if (result.indexOf(46) == 0) {
            result = "0" + result;
        }
        String append3 = null;
        if (result.indexOf(46) != -1) {
            append3 = result.substring(result.indexOf(46));
            result = result.substring(0, result.indexOf(46));
        }
        StringBuilder sb = new StringBuilder(result);
        if (append3 != null) {
            // With reservedDigits 0 the fraction is cut to a bare ".", so "1.25" becomes "1.".
            if (append3.length() > reservedDigits + 1) {
                append3 = append3.substring(0, reservedDigits + 1);
            }
            sb.append(append3);
        }
        return sb.toString();
    }

    @Override
    public AsyncTasks<Integer> queryRates() {
        // 拉取 rate list
        return localSource.execute().transform(this::onVersionFetched);
    }

    @Override
    public AsyncTasks<Integer> queryCurrencies() {

        // 检测本地币种数据是否过期（7天）
        ExchangeRateConfig cache =
            ConfigurableFactory.getInstance().get(ExchangeRateConfig.class);
        // Fresh means the last update lies within 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms.
        // Because of Math.abs, a stored time less than that far in the future also counts as
        // fresh.
        final boolean currencyExist = Math.abs(cache.getLastUpdateTime() - System.currentTimeMillis()) <
            7 * 24 * 60 * 60 * 1000L;

        // 如果存在并未到刷新时间 则不进行数据刷新
        if (currencyExist) {
            return new AsyncTasks<>();
        }

        // 拉取 currencyList
        return remoteSource.execute(getDefaultLanguage()).transform(this::onRateListFetched);
    }

    /**
     * Returns a TaskResult whose code is the transport code. Its value is 0 on success, the
     * server's code when the server reports an error, or -1 for any other failure. The version is
     * saved before the lists are checked, so a response with a version but empty lists updates
     * only the version.
     */
    private AsyncTasks.TaskResult<Integer> onRateListFetched(AsyncTasks.TaskResult<GetCurrencyInfoRsp> taskResult) {
        if (CallResults.getCode(taskResult) != 0) {
            return new AsyncTasks.TaskResult<>(CallResults.getCode(taskResult), -1);
        }
        final GetCurrencyInfoRsp currencyInfoRsp = CallResults.getResult2(taskResult, null);
        if (currencyInfoRsp == null) {
            return new AsyncTasks.TaskResult<>(0, -1);
        }
        if (currencyInfoRsp.getCode() != 0) {
            return new AsyncTasks.TaskResult<>(0, currencyInfoRsp.getCode());
        }
        if (TextUtils.isEmpty(currencyInfoRsp.getHver())) {
            return new AsyncTasks.TaskResult<>(0, -1);
        }
        saveCurrencyVersion(currencyInfoRsp.getHver());
        if (CollectionUtils.isCollectionEmpty(currencyInfoRsp.getCurrencyList()) ||
            CollectionUtils.isCollectionEmpty(currencyInfoRsp.getCommonCurrencies())) {
            return new AsyncTasks.TaskResult<>(0, -1);
        }
        saveCurrencies(currencyInfoRsp.getCurrencyList(), currencyInfoRsp.getCommonCurrencies());
        return new AsyncTasks.TaskResult<>(0, 0);
    }

    /**
     * Uses the same result scheme as onRateListFetched. Here the base currency and the rate list
     * must both be present before either is saved.
     */
    private AsyncTasks.TaskResult<Integer> onVersionFetched(AsyncTasks.TaskResult<GetExchangeRateRsp> taskResult) {
        if (CallResults.getCode(taskResult) != 0) {
            return new AsyncTasks.TaskResult<>(CallResults.getCode(taskResult), -1);
        }
        final GetExchangeRateRsp exchangeRateRsp = CallResults.getResult2(taskResult, null);
        if (exchangeRateRsp == null) {
            return new AsyncTasks.TaskResult<>(0, -1);
        }
        if (exchangeRateRsp.getCode() != 0) {
            return new AsyncTasks.TaskResult<>(0, exchangeRateRsp.getCode());
        }
        if (TextUtils.isEmpty(exchangeRateRsp.getBaseCurrency()) ||
            CollectionUtils.isCollectionEmpty(exchangeRateRsp.getExchangeRate())) {
            return new AsyncTasks.TaskResult<>(0, -1);
        }
        saveBaseCurrency(exchangeRateRsp.getBaseCurrency());
        saveRateList(exchangeRateRsp.getExchangeRate());
        return new AsyncTasks.TaskResult<>(0, 0);
    }

    /**
     * Returns the stored currency version, or a fixed default string when none has been saved;
     * queryCurrencies sends this value with each currency fetch.
     */
    @Override
    @NonNull
    public String getDefaultLanguage() {
        ExchangeRateConfig exchangeRateConfig =
            ConfigurableFactory.getInstance().get(ExchangeRateConfig.class);
        if (exchangeRateConfig != null) {
            return TextUtils.isEmpty(exchangeRateConfig.getCurrencyHver()) ?
                "6508c01c74160db3208b530707b250e2a54f39b22458759adf0524fb79186154"
                : exchangeRateConfig.getCurrencyHver();
        }
        return "6508c01c74160db3208b530707b250e2a54f39b22458759adf0524fb79186154";
    }

    /**
     * Under a Chinese locale it compares the first letter of getCurrencyNamePy, otherwise the
     * first letter of getEnCurrencyName, upper-cased in both cases. A null item or an empty name
     * never matches.
     */
    private boolean matchesInitial(CurrencyInfo currencyInfo, String targetLetter) {
        if (currencyInfo == null) {
            return false;
        }
        if (FrameworkUtils.isChineseLocale()) {
            final String currency = currencyInfo.getCurrencyNamePy();
            if (TextUtils.isEmpty(currency)) {
                return false;
            }
            char firstLetter = currency.charAt(0);
            firstLetter = Character.toUpperCase(firstLetter);
            return TextUtils.equals(targetLetter, String.valueOf(firstLetter));
        }
        final String currencyName = currencyInfo.getEnCurrencyName();
        if (TextUtils.isEmpty(currencyName)) {
            return false;
        }
        char firstLetter = currencyName.charAt(0);
        firstLetter = Character.toUpperCase(firstLetter);
        return TextUtils.equals(targetLetter, String.valueOf(firstLetter));
    }

    private static void applyBaseCurrency(String currency, ExchangeRateConfig exchangeRateConfig) {
        exchangeRateConfig.setBaseCurrency(currency);
    }

    private static void applyCurrencyVersion(String currencyVer, ExchangeRateConfig exchangeRateConfig) {
        exchangeRateConfig.setCurrencyHver(currencyVer);
    }

    private static void applyUpdateTime(ExchangeRateConfig exchangeRateConfig) {
        exchangeRateConfig.setLastUpdateTime(System.currentTimeMillis());
    }

    /**
     * Type 1 is the marker saveCurrencies gives to every entry of the common-currency list.
     */
    private static CurrencyEntity toEntity(CurrencyInfo currencyInfo) {
        // 标记为常用 currency
        CurrencyEntity currencyEntity = TransformerRegistry
            .getRegionTransformer().toEntity(currencyInfo);
        currencyEntity.setCurrencyType(1);
        return currencyEntity;
    }
}
