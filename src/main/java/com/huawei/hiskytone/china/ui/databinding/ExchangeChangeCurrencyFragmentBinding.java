/*
 * Declares the typed binding for the currency search layout, exposing its search box, history
 * list, result list and included empty-state binding as final fields that the constructor sets
 * once. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with exchange_change_currency_fragment_layout, then casts the result to
 * this type. The view model sits in a @Bindable field that only the subclass writes, through
 * setViewModel.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.exchangerate.viewmodel.ExchangeRateViewModel;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.skytone.widget.emui.EmuiSearchView;

public abstract class ExchangeChangeCurrencyFragmentBinding extends ViewDataBinding {

    @NonNull
    public final SearchCurrencyEmptyLayoutBinding emptyLayout;

    @NonNull
    public final EmuiRecyclerView historyRecyclerView;

    @NonNull
    public final EmuiRecyclerView resultRecyclerView;

    @NonNull
    public final EmuiSearchView searchView;

    @Bindable
    protected ExchangeRateViewModel viewModel;

    /**
     * Arguments are stored as given; _localFieldCount is the number of observable slots the
     * subclass may register, three in the implementation shown.
     */
    protected ExchangeChangeCurrencyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SearchCurrencyEmptyLayoutBinding emptyLayout, EmuiRecyclerView historyRecyclerView,
        EmuiRecyclerView resultRecyclerView, EmuiSearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.historyRecyclerView = historyRecyclerView;
        this.resultRecyclerView = resultRecyclerView;
        this.searchView = searchView;
    }

    /**
     * The implementation also marks the view model dirty and requests a rebind, so all
     * visibilities are recomputed.
     */
    public abstract void setViewModel(@Nullable ExchangeRateViewModel viewModel);

    @Nullable
    public ExchangeRateViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ExchangeChangeCurrencyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, with no parent and no attachment.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExchangeChangeCurrencyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // root supplies layout parameters; when attachToRoot is true the inflated view is also
        // added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ExchangeChangeCurrencyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ExchangeChangeCurrencyFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.exchange_change_currency_fragment_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ExchangeChangeCurrencyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ExchangeChangeCurrencyFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.exchange_change_currency_fragment_layout, null, false, bindingComponent
        );
    }
    /**
     * The view is expected to be the root of a view inflated from the same layout.
     */
    public static ExchangeChangeCurrencyFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExchangeChangeCurrencyFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent
    ) {
        return (ExchangeChangeCurrencyFragmentBinding)bind(bindingComponent, view, R.layout.exchange_change_currency_fragment_layout);
    }
}
