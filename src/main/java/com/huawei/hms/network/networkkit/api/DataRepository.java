/*
 * Contract for country, language, currency, rate and traffic data and for price formatting,
 * fetched from ServiceLocator. queryRates and queryCurrencies return AsyncTasks results. The
 * methods marked @WorkerThread return their lists or objects directly and are meant to be called
 * off the main thread.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import java.util.List;

public interface DataRepository {

    static DataRepository get() {
        return ServiceLocator.getService(DataRepository.class);
    }

    @NonNull
    String getCountryCode();

    @NonNull
    String getDefaultLanguage();

    /**
     * 根据传入数据获取格式化价格
     */
    String formatPrice(@Nullable String currency, double value, boolean removeZeroSuffix);

    AsyncTasks<Integer> queryRates();

    AsyncTasks<Integer> queryCurrencies();

    @WorkerThread
    List<CurrencyInfo> searchCurrencies(@NonNull String planCode);

    String formatTraffic(@NonNull String amount, int currencyUnit, int scale);

    @WorkerThread
    List<NamedList> getRates();

    @WorkerThread
    CurrencyInfo getCurrency(@NonNull String productCode);

    @WorkerThread
    CurrencyRate getCurrencyRate(@NonNull String executeType);
}
