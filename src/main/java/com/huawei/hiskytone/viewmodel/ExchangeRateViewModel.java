/*
 * Drives a two-currency conversion screen. The constructor stores the starting currencies and
 * amounts, starts the rate and currency-list downloads, wires the rate mediator, and listens for a
 * dispatcher event that retries loading until content is shown. A successful rate download leads
 * to showContent, which posts both amounts, both currencies and the full currency list. The posted
 * currencies trigger the mediator observers, which compute the rate and rewrite the amount that is
 * not being edited. Keyword changes feed a mapped search list, and onPause publishes the current
 * pair and amounts on the default EventBus.
 */
package com.huawei.hiskytone.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.huawei.android.vsim.interfaces.message.MultiValue;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.exchangerate.utils.ExchangeRateUtils;
import com.huawei.hiskytone.service.exchangerate.ExchangeRateService;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.exchangerate.Currency;
import com.huawei.skytone.model.exchangerate.ExchangeRate;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 汇率ViewModel
 */
public class ExchangeRateViewModel extends CommonStateViewModel {
    /**
     * Holds the starting pair and amounts from the constructor. showContent reads it, and the
     * local-currency observer uses it once, then sets it to null after taking its amount.
     */
    private final MutableLiveData<MultiValue> conversionInput = new MutableLiveData<>();
    /**
     * True while the base amount field is being edited. The currency observers read it with a
     * false default to decide which amount to keep and which to recompute.
     */
    private final BooleanLiveData baseFocused = new BooleanLiveData();
    private final BooleanLiveData localFocused = new BooleanLiveData();
    private final MutableLiveData<Integer> stateCode = new MutableLiveData<>();
    private final MutableLiveData<String> localAmountText = new MutableLiveData<>();
    private final MutableLiveData<String> baseAmountText = new MutableLiveData<>();
    private final MutableLiveData<Currency> localCurrency = new MutableLiveData<>();
    private final MutableLiveData<Currency> baseCurrency = new MutableLiveData<>();
    /**
     * Holds the local currency's rate divided by the base currency's rate. Only the two currency
     * sources added in bindConversionSources feed it, and their observers run only while this
     * mediator has an active observer.
     */
    private final MediatorLiveData<Double> convertedRate = new MediatorLiveData<>();

    private final MutableLiveData<String> searchKeyword = new MutableLiveData<>();
    /**
     * Recomputed each time searchKeyword changes while the result is observed. An empty or null
     * keyword gives a null list and skips the service query.
     */
    private final LiveData<List<Currency>> searchResults = Transformations.map(searchKeyword,
        new Function<String, List<Currency>>() {
            @Override
            public List<Currency> apply(String input) {
                return findCurrencies(input);
            }

            public List<Currency> findCurrencies(String keyword) {
                if (TextUtils.isEmpty(keyword)) {
                    return null;
                }

                return Hive.INST.route(ExchangeRateService.class).searchCurrency(keyword);
            }
        });
    /**
     * Filled by showContent, and filled again when the currency-info refresh in fetchExchangeRates
     * returns status 0.
     */
    private final MutableLiveData<List<Currency>> allCurrencies = new MutableLiveData<>();

    /**
     * ExchangeRateViewModel构造函数
     *
     * @param localCode  本地货币
     * @param localPrice 本地货币金额
     * @param baseCode   基础货币
     * @param basePrice  基础货币金额
     */
    public ExchangeRateViewModel(@NonNull String localCode, @NonNull String localPrice, @NonNull String baseCode,
        @NonNull String basePrice) {
        MultiValue value = new MultiValue();
        value.setBaseAmount(basePrice);
        value.setBaseCurrency(baseCode);
        value.setLocalAmount(localPrice);
        value.setLocalCurrency(localCode);
        conversionInput.setValue(value);
        // Starts the asynchronous rate and currency-list requests; their callbacks then set the
        // loading, content or error state.
        fetchExchangeRates();
        bindConversionSources();
        // Re-fetches on each dispatcher event with code 0 while the content flag is not true, so a
        // page left in loading or error state reloads itself. Once content is shown, these events
        // are ignored.
        final Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void onEvent2(int code, Bundle bundle) {
                if (!getContentData().isTrue()) {
                    fetchExchangeRates();
                }
            }
        };
        Dispatcher.getInstance().registerHandler(0, handler);
        // Unregisters the handler when the view model is destroyed, so the global dispatcher stops
        // calling into it.
        onDestroy(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregisterHandler(0, handler);
            }
        });
    }

    /**
     * 返回基础激活状态
     *
     * @return BooleanLiveData
     */
    public BooleanLiveData initBooleanGroup() {
        return baseFocused;
    }

    /**
     * 本地激活状态集合
     *
     * @return BooleanLiveData
     */
    public BooleanLiveData getLocalFocused() {
        return localFocused;
    }

    /**
     * 状态
     *
     * @return LiveData
     */
    public MutableLiveData<Integer> getStateCode() {
        return stateCode;
    }

    /**
     * 本地金额
     *
     * @return LiveData
     */
    public MutableLiveData<String> getLocalAmount2() {
        return localAmountText;
    }

    /**
     * 基础金额
     *
     * @return LiveData
     */
    public MutableLiveData<String> getBaseAmount() {
        return baseAmountText;
    }

    /**
     * 本地货币种类
     *
     * @return LiveData
     */
    public MutableLiveData<Currency> getLocalCurrency() {
        return localCurrency;
    }

    /**
     * 基础货币种类
     *
     * @return LiveData
     */
    public MutableLiveData<Currency> getBaseCurrency() {
        return baseCurrency;
    }

    /**
     * 汇率
     *
     * @return LiveData
     */
    public MediatorLiveData<Double> getConvertedRate() {
        return convertedRate;
    }

    /**
     * 搜索关键词
     *
     * @return LiveData
     */
    public MutableLiveData<String> getSearchKeyword() {
        return searchKeyword;
    }

    /**
     * 搜索结果
     *
     * @return LiveData
     */
    public LiveData<List<Currency>> getSearchResults() {
        return searchResults;
    }

    /**
     * 全部货币
     *
     * @return LiveData
     */
    public MutableLiveData<List<Currency>> getAllCurrencies() {
        return allCurrencies;
    }

    /**
     * Marked for worker threads, so every update here uses postValue rather than setValue. Without
     * the stored input it falls back to the data-error state.
     */
    @Override
    @WorkerThread
    protected void showContent() {
        MultiValue value = conversionInput.getValue();
        if (value == null) {
            showDataError();
            return;
        }
        super.showContent();
        Currency localC = Hive.INST.route(ExchangeRateService.class).getCurrency(value.getLocalCurrency());
        Currency baseC = Hive.INST.route(ExchangeRateService.class).getCurrency(value.getBaseCurrency());
        if (null == localC || null == baseC) {
            showDataError();
        }
        baseAmountText.postValue(value.getBaseAmount());
        localAmountText.postValue(value.getLocalAmount());
        // Posted values reach the main thread in posting order. On a first load with the mediator
        // observed, the base observer finds no local currency yet and returns, and the local
        // observer then sets both amounts.
        baseCurrency.postValue(baseC);
        localCurrency.postValue(localC);
        allCurrencies.postValue(Hive.INST.route(ExchangeRateService.class).getAllCurrency());
    }

    /**
     * Re-runs both requests. The loading state comes back only if content has not been shown yet.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        fetchExchangeRates();
    }

    @Override
    public void onPause() {
        super.onPause();
        publishConversionEvent();
    }

    /**
     * 设置当前状态
     *
     * @param code 界面状态码
     */
    public void setStateCode(int code) {
        stateCode.setValue(code);
    }

    /**
     * 设置搜索关键字
     *
     * @param keyword 搜索关键字
     */
    public void setSearchKeyword(String keyword) {
        searchKeyword.setValue(keyword);
    }

    /**
     * Issues two independent service requests. The rate update decides the page state; the
     * currency-info update only refreshes allCurrencies and ignores failures.
     */
    private void fetchExchangeRates() {
        // Loading is shown only before content exists, so a later refresh does not replace a
        // conversion already on screen.
        if (!getContentData().isTrue()) {
            showLoading();
        }
        Hive.INST.route(ExchangeRateService.class).updateExchangeRate()
            .accept2(new Consumer<Promise.Result<Integer>>() {
                @Override
                public void accept2(Promise.Result<Integer> response) {
                    handleRateResult(response);
                }

                public void handleRateResult(Promise.Result<Integer> response) {
                    // A non-zero promise code means the request itself failed. It is reported as a
                    // data error, not a network error.
                    if (PromiseUtils.getResultCode(response) != 0) {
                        showDataError();
                        return;
                    }
                    // A missing integer result defaults to -1 and takes the error branch; only
                    // status 0 counts as success.
                    int resStatusCode = SafeUnbox.unbox(PromiseUtils.getIntResult(response, -1));
                    if (resStatusCode == 0) {
                        // 数据获取正常
                        showContent();
                    } else {
                        // Separates a failure with working connectivity (retry text, whole view
                        // clickable, no settings button) from no connectivity (not-connected text
                        // plus the network-settings button).
                        if (NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext2())) {
                            // 当前网络正常
                            showNetWorkError();
                            getSubMessage().setValue(ResUtils.getString5(R.string.network_exception_please_click_retry));
                            getSetNetWorkButton().setFalse();
                            getViewClickable().setTrue();
                        } else {
                            // 当前网络异常
                            showNetWorkError();
                            getSubMessage().setValue(
                                ResUtils.getString5(R.string.universal_network_not_connected_text));
                            getSetNetWorkButton().setTrue();
                            getViewClickable().setFalse();
                        }
                    }
                }
            });
        Hive.INST.route(ExchangeRateService.class).updateCurrencyInfo()
            .accept2(new Consumer<Promise.Result<Integer>>() {
                @Override
                public void accept2(Promise.Result<Integer> response) {
                    handleCurrencyResult(response);
                }

                public void handleCurrencyResult(Promise.Result<Integer> response) {
                    if (PromiseUtils.getResultCode(response) != 0) {
                        return;
                    }
                    // Uses the same -1 default: only status 0 reloads the full currency list.
                    int resStatusCode = SafeUnbox.unbox(PromiseUtils.getIntResult(response, -1));
                    if (resStatusCode == 0) {
                        allCurrencies.postValue(Hive.INST.route(ExchangeRateService.class).getAllCurrency());
                    }
                }
            });
    }

    /**
     * With the argument order and inverse flag chosen here, both observers get the same quantity
     * from computeRate: the local currency's rate divided by the base currency's rate.
     */
    private void bindConversionSources() {
        convertedRate.addSource(baseCurrency, new Observer() {
            @Override
            public void onChanged(Object object) {
                handleFromChanged((Currency) object);
            }

            public void handleFromChanged(Currency from) {
                if (from == null || localCurrency.getValue() == null) {
                    return;
                }
                double rate = computeRate(localCurrency.getValue(), from, false);
                convertedRate.setValue(rate);
                // Unless only the base field has focus, a new base currency resets the base amount
                // to 100 and derives the local amount from it. When only the base field is
                // focused, the base amount is derived from the local one instead.
                if (!baseFocused.getValue(false) && !localFocused.getValue(false) || localFocused.getValue(false)) {
                    baseAmountText.setValue("100");
                    localAmountText.setValue(ExchangeRateUtils.applyRate(baseAmountText.getValue(), rate, false));
                } else if (baseFocused.getValue(false)) {
                    baseAmountText.setValue(ExchangeRateUtils.applyRate(localAmountText.getValue(), rate, true));
                }
            }
        });
        convertedRate.addSource(localCurrency, new Observer() {
            @Override
            public void onChanged(Object object) {
                handleToChanged((Currency) object);
            }

            public void handleToChanged(Currency object) {
                if (object == null || baseCurrency.getValue() == null) {
                    return;
                }
                double rate = computeRate(baseCurrency.getValue(), object, true);
                convertedRate.setValue(rate);
                // Mirrors the base observer. Unless only the local field has focus, the local
                // amount is set and the base amount is derived from it; otherwise the local amount
                // is derived from the base one.
                if (!baseFocused.getValue(false) && !localFocused.getValue(false) || baseFocused.getValue(false)) {
                    // The first run takes the constructor's local amount and clears the stored
                    // input, so later currency changes start from 100.
                    if (conversionInput.getValue() != null) {
                        localAmountText.setValue(conversionInput.getValue().getLocalAmount());
                        conversionInput.setValue(null);
                    } else {
                        localAmountText.setValue("100");
                    }
                    baseAmountText.setValue(ExchangeRateUtils.applyRate(localAmountText.getValue(), rate, true));
                } else if (localFocused.getValue(false)) {
                    localAmountText.setValue(ExchangeRateUtils.applyRate(baseAmountText.getValue(), rate, false));
                }
            }
        });
    }

    private void showDataError() {
        showLoadFail(2);
        getEmptyText().setValue(ResUtils.getString5(R.string.search_result_data_error));
        getViewClickable().setTrue();
    }

    /**
     * Rates are looked up per currency code and combined as a ratio; a missing or unparsable rate
     * counts as 1.0. Example: rates "7.0" for the first currency and "2.0" for the second give
     * 3.5, or 2/7 with inverse set.
     */
    private double computeRate(@NonNull Currency localXC, @NonNull Currency baseXC, boolean inverse) {
        // Identical codes return 1.0 without any service lookup.
        if (TextUtils.equals(localXC.getCurrencyCode(), baseXC.getCurrencyCode())) {
            return 1.0d;
        }
        ExchangeRate localRate = Hive.INST.route(ExchangeRateService.class).getExchangeRate(localXC.getCurrencyCode());
        ExchangeRate baseRate = Hive.INST.route(ExchangeRateService.class).getExchangeRate(baseXC.getCurrencyCode());
        double local = localRate == null ? 1.0d : StringUtils.toDoubleOrDefault(localRate.getRate(), 1.0d);
        double base = baseRate == null ? 1.0d : StringUtils.toDoubleOrDefault(baseRate.getRate(), 1.0d);
        return inverse ? (base / local) : (local / base);
    }

    /**
     * Publishes nothing until both currencies are known.
     */
    private void publishConversionEvent() {
        Currency from = baseCurrency.getValue();
        Currency to = localCurrency.getValue();
        if (from == null || to == null) {
            return;
        }
        String baseAmount = baseAmountText.getValue();
        String localAmount = localAmountText.getValue();
        // If either amount is empty, the event falls back to 100 of the local currency and a base
        // amount converted from it with the current rate.
        if (TextUtils.isEmpty(baseAmount) || TextUtils.isEmpty(localAmount)) {
            baseAmount = ExchangeRateUtils.applyRate("100", SafeUnbox.unbox(convertedRate.getValue()), true);
            localAmount = "100";
        }
        if (localAmount.endsWith(".")) {
            localAmount = localAmount.replace(".", "");
        }
        if (baseAmount.endsWith(".")) {
            baseAmount = baseAmount.replace(".", "");
        }
        MultiValue value = new MultiValue();
        value.setBaseAmount(baseAmount);
        value.setBaseCurrency(from.getCurrencyCode());
        // Chinese names are used when the UI language is Chinese, English names otherwise.
        value.setBaseCurrencyName(FrameworkUtils.isChineseLanguage() ? from.getCurrencyNameZh()
            : from.getCurrencyNameEn());
        value.setLocalAmount(localAmount);
        value.setLocalCurrency(to.getCurrencyCode());
        value.setLocalCurrencyName(FrameworkUtils.isChineseLanguage() ? to.getCurrencyNameZh()
            : to.getCurrencyNameEn());
        EventBus.getDefault().post(value);
    }
}
