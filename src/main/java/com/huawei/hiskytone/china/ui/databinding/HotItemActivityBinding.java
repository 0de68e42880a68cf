/*
 * Declares the binding for the hot-item layout, with two bindable variables: a ListViewModel and a
 * DestSelectContentCityItem. Their setters are abstract, so a concrete subclass must write the
 * variables and push them into the views. Every inflate overload ends in inflateInternal with the
 * same layout resource. Both bind overloads resolve the binding from a view already inflated from
 * that layout. Callers inflate a fresh view tree or bind an existing one, then supply both
 * variables through the setters.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.model.bo.countrycity.DestSelectContentCityItem;
import com.huawei.hiskytone.viewmodel.ListViewModel;

public abstract class HotItemActivityBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected ListViewModel viewModel;
    @Bindable
    protected DestSelectContentCityItem countryCity;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sizes the set of observable slots that
     * a subclass can register.
     */
    protected HotItemActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setCountryCity(@Nullable DestSelectContentCityItem CountryCity);

    @Nullable
    public DestSelectContentCityItem getCountryCity() {
        return countryCity;
    }
    public abstract void setViewModel(@Nullable ListViewModel ViewModel);

    @Nullable
    public ListViewModel getViewModel() {
        return viewModel;
    }
    @NonNull
    public static HotItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component and passes no parent, so the inflated root is not
        // attached to any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HotItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HotItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // All four inflate overloads end here or in the overload below, so changing the layout
        // resource means changing it in both places.
        return ViewDataBinding.<HotItemActivityBinding>inflateInternal(inflater, R.layout.destselect_tabcontainter_hot_item_activity_layout, parent, attachToParent, component);
    }
    @Deprecated
    @NonNull
    public static HotItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToParent false means the root gets no layout params generated
        // from a container.
        return ViewDataBinding.<HotItemActivityBinding>inflateInternal(inflater, R.layout.destselect_tabcontainter_hot_item_activity_layout, null, false, component);
    }
    public static HotItemActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotItemActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from
        // destselect_tabcontainter_hot_item_activity_layout, because the binding is looked up by
        // that layout id.
        return (HotItemActivityBinding) ViewDataBinding.bind(component, view, R.layout.destselect_tabcontainter_hot_item_activity_layout);
    }
}
