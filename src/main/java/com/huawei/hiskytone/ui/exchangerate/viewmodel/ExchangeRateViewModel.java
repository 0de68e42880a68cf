/*
 * Backs a currency converter screen. It loads currency and rate data through DataRepository, keeps
 * a base and a local currency with their amounts in LiveData, and recomputes the rate and the
 * opposite amount whenever either currency changes. The constructor seeds a MultiValue with the
 * starting codes and amounts. Once the currency query succeeds, showContent resolves those codes
 * and posts them, which drives the rate mediator's handlers. Failures switch the shared page state
 * to error or network-error views, and an event with id 0 retries until content shows. Each pause
 * posts the current conversion as a MultiValue on the default EventBus.
 */
package com.huawei.hiskytone.ui.exchangerate.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.model.http.skytone.response.block.MultiValue;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.CommonStateViewModel;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.CurrencyInfo;
import com.huawei.hms.network.networkkit.api.CurrencyRate;
import com.huawei.hms.network.networkkit.api.DataRepository;
import com.huawei.hms.network.networkkit.api.NamedList;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExchangeRateViewModel extends CommonStateViewModel {
    private static final String TAG = "ExchangeRateViewModel";
    /**
     * Holds the constructor's starting values. onLocalCurrencyChanged reads it once and then sets
     * it to null, and showContent treats a null value as a data error.
     */
    private final MutableLiveData<MultiValue> multiValue = new MutableLiveData<>();
    /**
     * Editing flags: the side being edited keeps its amount when a currency changes and the other
     * side is recalculated; with neither flag set, amounts reset to 100.
     */
    private final BooleanLiveData localEditing = new BooleanLiveData();
    private final BooleanLiveData baseEditing = new BooleanLiveData();
    private final MutableLiveData<Integer> status = new MutableLiveData<>();
    private final MutableLiveData<String> localAmount = new MutableLiveData<>();
    private final MutableLiveData<String> baseAmount = new MutableLiveData<>();
    private final MutableLiveData<CurrencyInfo> localCurrency = new MutableLiveData<>();
    private final MutableLiveData<CurrencyInfo> baseCurrency = new MutableLiveData<>();
    /**
     * Local units per base unit, computed as the local rate divided by the base rate. As a
     * mediator its source handlers run only while it has an active observer.
     */
    private final MediatorLiveData<Double> rate = new MediatorLiveData<>();
    private final MutableLiveData<String> searchKeyword;
    /**
     * Maps each keyword to a repository search; an empty or null keyword maps to a null list.
     */
    private final LiveData<List<CurrencyInfo>> searchResults;
    private final MutableLiveData<List<NamedList>> rates = new MutableLiveData<>();

    /**
     * str is the starting local currency code; together with the other three arguments it seeds
     * the MultiValue that showContent reads later.
     */
    public ExchangeRateViewModel(@NonNull String str, @NonNull String initialLocalAmount, @NonNull String initialBaseCurrency, @NonNull String initialBaseAmount) {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        this.searchKeyword = mutableLiveData;
        this.searchResults = Transformations.map(mutableLiveData,
                ExchangeRateViewModel::fetchRates);
        MultiValue multiValue2 = new MultiValue();
        multiValue2.setBaseAmount(initialBaseAmount);
        multiValue2.setBaseCurrency(initialBaseCurrency);
        multiValue2.setLocalAmount(initialLocalAmount);
        multiValue2.setLocalCurrency(str);
        this.multiValue.setValue(multiValue2);
        registerCallbacks();
        addRateSources();
        EventDispatcher.EventListener eventListener = (i, bundle) -> onEvent(i, bundle);
        // The listener is kept in a local variable so the same instance can be removed on destroy.
        EventDispatcher.getInstance().registerHandler(0, eventListener);
        onDestroy(() -> unregisterEvent(eventListener));
        // Hand the current conversion over to subscribers when the page is left
        onPause(() -> publishExchangeResult());
    }

    /**
     * Posts nothing until both currencies are known. If either amount is empty, the event carries
     * local 100 and a base amount formatted from 100 at the current rate in the local-to-base
     * direction, the same direction onLocalCurrencyChanged uses.
     */
    private void publishExchangeResult() {
        boolean chinese = false;
        CurrencyInfo value = this.baseCurrency.getValue();
        CurrencyInfo value2 = this.localCurrency.getValue();
        if (value != null && value2 != null) {
            String value3 = this.baseAmount.getValue();
            String value4 = this.localAmount.getValue();
            if (TextUtils.isEmpty(value3) || TextUtils.isEmpty(value4)) {
                value3 = DataRepository.get().formatPrice("100", BoxingUtils.unboxDouble(this.rate.getValue()), true);
                value4 = "100";
            }
            // An amount left with a trailing point while typing, such as "12.", is sent as "12".
            if (value4.endsWith(".")) {
                value4 = value4.replace(".", "");
            }
            if (value3.endsWith(".")) {
                value3 = value3.replace(".", "");
            }
            MultiValue multiValue2 = new MultiValue();
            multiValue2.setBaseAmount(value3);
            multiValue2.setBaseCurrency(value.getCurrency());
            // Names follow the framework's language check: Chinese names when it reports Chinese,
            // English names otherwise.
            multiValue2.setBaseCurrencyName(FrameworkUtils.isChinese() ? value.getZhCurrencyName() : value.getEnCurrencyName());
            multiValue2.setLocalAmount(value4);
            multiValue2.setLocalCurrency(value2.getCurrency());
            if (FrameworkUtils.isChinese()) {
                chinese = true;
            }
            multiValue2.setLocalCurrencyName(chinese ? value2.getZhCurrencyName() : value2.getEnCurrencyName());
            EventBus.getDefault().post(multiValue2);
        }
    }

    /**
     * Shown for failed queries and for seed codes that do not resolve; it also marks the view
     * clickable.
     */
    private void showErrorState() {
        showLoadFailCode(2);
        getContentTitle().setValue(ResourceUtils.getString(R.string.search_result_data_error));
        getViewClickable().setTrue();
    }

    /**
     * Loading is shown only if content is not already displayed. The currency result decides the
     * page state, while the rate result only refreshes the rates list.
     */
    private void registerCallbacks() {
        if (!getContentData().isTrue()) {
            showLoading();
        }
        DataRepository.get().queryCurrencies().thenAccept(result -> onNetworkResult(result));
        DataRepository.get().queryRates().thenAccept(result -> onRatesResult(result));
    }

    /**
     * A missing or unparsable rate counts as 1.0, and equal codes give 1.0 directly. reverse swaps
     * numerator and denominator, so both callers get local rate over base rate. With base rate 1
     * and local rate 7.2, calculateRate(local, base, false) and calculateRate(base, local, true)
     * both return 7.2.
     */
    private double calculateRate(@NonNull CurrencyInfo currencyInfo, @NonNull CurrencyInfo currencyInfo2, boolean reverse) {
        if (TextUtils.equals(currencyInfo.getCurrency(), currencyInfo2.getCurrency())) {
            return 1.0d;
        }
        CurrencyRate fromRate = DataRepository.get().getCurrencyRate(currencyInfo.getCurrency());
        CurrencyRate toRate = DataRepository.get().getCurrencyRate(currencyInfo2.getCurrency());
        double fromValue = fromRate == null ? 1.0d : StringUtils3.toDoubleOrDefault(fromRate.getRate(), 1.0d);
        double toValue = toRate == null ? 1.0d : StringUtils3.toDoubleOrDefault(toRate.getRate(), 1.0d);
        return reverse ? toValue / fromValue : fromValue / toValue;
    }

    /**
     * Runs each time setSearchKeyword sets a value.
     */
    private static List<CurrencyInfo> fetchRates(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return DataRepository.get().searchCurrencies(str);
    }

    /**
     * The event id and bundle are ignored; loading is retried only while content has not been
     * shown.
     */
    private void onEvent(int eventId, Bundle bundle) {
        if (!getContentData().isTrue()) {
            registerCallbacks();
        }
    }

    private static void unregisterEvent(EventDispatcher.EventListener eventListener) {
        EventDispatcher.getInstance().unregisterHandler(0, eventListener);
    }

    private void onBaseCurrencyChanged(CurrencyInfo currencyInfo) {
        CurrencyInfo value = this.localCurrency.getValue();
        if (currencyInfo != null && value != null) {
            double rateValue = calculateRate(value, currencyInfo, false);
            this.rate.setValue(Double.valueOf(rateValue));
            // With no side being edited, or the base side being edited, the base resets to 100 and
            // the local amount is derived from it. For example, rate 7.2 gives local
            // formatPrice("100", 7.2, false). When only the local side is being edited, its amount
            // stays and the base is recomputed instead.
            if ((!this.localEditing.getValue(false) && !this.baseEditing.getValue(false)) || this.baseEditing.getValue(false)) {
                this.baseAmount.setValue("100");
                this.localAmount.setValue(DataRepository.get().formatPrice(this.baseAmount.getValue(), rateValue, false));
            } else if (this.localEditing.getValue(false)) {
                this.baseAmount.setValue(DataRepository.get().formatPrice(this.localAmount.getValue(), rateValue, true));
            }
        }
    }

    private void onLocalCurrencyChanged(CurrencyInfo currencyInfo) {
        CurrencyInfo value = this.baseCurrency.getValue();
        if (currencyInfo != null && value != null) {
            double rateValue = calculateRate(value, currencyInfo, true);
            this.rate.setValue(Double.valueOf(rateValue));
            // The first run with no side being edited, or with the local side being edited, takes
            // the local amount from the seeded MultiValue and clears it, so that amount is used
            // once. Later runs fall back to 100. If only the base side is being edited, its amount
            // is kept and the local amount is derived.
            if ((!this.localEditing.getValue(false) && !this.baseEditing.getValue(false)) || this.localEditing.getValue(false)) {
                MultiValue value2 = this.multiValue.getValue();
                if (value2 != null) {
                    this.localAmount.setValue(value2.getLocalAmount());
                    this.multiValue.setValue(null);
                } else {
                    this.localAmount.setValue("100");
                }
                this.baseAmount.setValue(DataRepository.get().formatPrice(this.localAmount.getValue(), rateValue, true));
            } else if (this.baseEditing.getValue(false)) {
                this.localAmount.setValue(DataRepository.get().formatPrice(this.baseAmount.getValue(), rateValue, false));
            }
        }
    }

    /**
     * A nonzero call code means the call itself failed, and result 0 means the currencies are
     * ready. Any other result shows a network error. With a connection, it shows the retry prompt,
     * hides the settings button and keeps the view clickable. Offline, it shows the not-connected
     * text and the settings button and disables clicks.
     */
    private void onNetworkResult(AsyncTasks.TaskResult taskResult) {
        if (CallResults.getCode(taskResult) != 0) {
            showErrorState();
            return;
        }
        if (BoxingUtils.unboxInt(CallResults.getResult(taskResult, -1)) == 0) {
            showContent();
            return;
        }
        if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            showNetWorkError();
            getSubtitle().setValue(ResourceUtils.getString(R.string.network_exception_please_click_retry));
            getSetNetWorkButton().setFalse();
            getViewClickable().setTrue();
        } else {
            showNetWorkError();
            getSubtitle().setValue(ResourceUtils.getString(R.string.universal_network_not_connected_text));
            getSetNetWorkButton().setTrue();
            getViewClickable().setFalse();
        }
    }

    /**
     * Failures are ignored here, because the page state comes only from the currency query.
     * postValue allows this update from any thread.
     */
    private void onRatesResult(AsyncTasks.TaskResult taskResult) {
        if (CallResults.getCode(taskResult) != 0) {
            return;
        }
        if (BoxingUtils.unboxInt(CallResults.getResult(taskResult, -1)) != 0) {
            return;
        }
        this.rates.postValue(DataRepository.get().getRates());
    }

    /**
     * A change to either currency recomputes the rate and one of the two amounts.
     */
    private void addRateSources() {
        this.rate.addSource(this.baseCurrency, currencyInfo -> onBaseCurrencyChanged(currencyInfo));
        this.rate.addSource(this.localCurrency, currencyInfo -> onLocalCurrencyChanged(currencyInfo));
    }

    public void setSearchKeyword(String keyword) {
        this.searchKeyword.setValue(keyword);
    }

    @Override
    protected void onFirstAction() {
        super.onFirstAction();
        // Runs both queries again after the base class's first-action handling, in addition to the
        // load the constructor starts.
        registerCallbacks();
    }

    @Override
    @WorkerThread
    protected void showContent() {
        // Amounts are posted before currencies, and base before local. When these run in order on
        // the main thread, the base currency is already set by the time onLocalCurrencyChanged
        // runs, so it can use the seeded local amount. On a first load, onBaseCurrencyChanged
        // finds no local currency and does nothing.
        MultiValue value = this.multiValue.getValue();
        // A null seed, whether already consumed or never set, is shown as a data error.
        if (value == null) {
            showErrorState();
            return;
        }
        super.showContent();
        CurrencyInfo c = DataRepository.get().getCurrency(value.getLocalCurrency());
        CurrencyInfo c2 = DataRepository.get().getCurrency(value.getBaseCurrency());
        if (c == null || c2 == null) {
            showErrorState();
        }
        this.baseAmount.postValue(value.getBaseAmount());
        this.localAmount.postValue(value.getLocalAmount());
        this.baseCurrency.postValue(c2);
        this.localCurrency.postValue(c);
        this.rates.postValue(DataRepository.get().getRates());
    }

    public MutableLiveData<List<NamedList>> getRates() {
        return this.rates;
    }

    public MutableLiveData<String> getBaseAmount() {
        return this.baseAmount;
    }

    public MutableLiveData<CurrencyInfo> getBaseCurrency() {
        return this.baseCurrency;
    }

    public BooleanLiveData getBaseEditing() {
        return this.baseEditing;
    }

    public MutableLiveData<Integer> getStatus() {
        return this.status;
    }

    public MutableLiveData<String> getLocalAmount() {
        return this.localAmount;
    }

    public MutableLiveData<CurrencyInfo> getLocalCurrency() {
        return this.localCurrency;
    }

    public BooleanLiveData getLocalEditing() {
        return this.localEditing;
    }

    public MutableLiveData<MultiValue> getMultiValue() {
        return this.multiValue;
    }

    public MediatorLiveData<Double> getRate() {
        return this.rate;
    }

    public LiveData<List<CurrencyInfo>> getSearchResults() {
        return this.searchResults;
    }

    public MutableLiveData<String> getSearchKeyword() {
        return this.searchKeyword;
    }

    public void setStatus(int i) {
        this.status.setValue(Integer.valueOf(i));
    }
}
