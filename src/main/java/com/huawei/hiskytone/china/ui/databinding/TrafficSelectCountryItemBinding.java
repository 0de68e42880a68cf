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
import com.huawei.hms.network.networkkit.api.RecommendQuery;

/**
 * Abstract binding of the
 * <code>traffic_select_tabcontainter_country_item_activity_layout.xml</code>
 * layout file.
 */
public abstract class TrafficSelectCountryItemBinding extends ViewDataBinding {
    /**
     * Country item value; its text and click data are bound to the name text.
     */
    @Bindable
    protected RecommendQuery data;

    /**
     * Supplies the click action shared by all items of the list.
     */
    @Bindable
    protected com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel viewModel;

    /**
     * 0 local fields: nothing here is observed, so changes only arrive through the setters.
     */
    protected TrafficSelectCountryItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass marks bit 0x1 and requests a rebind.
     */
    public abstract void setData(@Nullable RecommendQuery data);

    @Nullable
    public RecommendQuery getData() {
        return data;
    }

    /**
     * The subclass marks bit 0x2 and requests a rebind.
     */
    public abstract void setViewModel(
            @Nullable com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel viewModel);

    @Nullable
    public com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds an already inflated view using the default binding component.
     */
    public static TrafficSelectCountryItemBinding bind(@NonNull View view) {
        // Same as bindWithComponent with the default component.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view using the given binding component.
     */
    @Deprecated
    public static TrafficSelectCountryItemBinding bindWithComponent(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast is valid only for a view inflated from the country item layout.
        return (TrafficSelectCountryItemBinding)bind(_bindingComponent, view,
                R.layout.traffic_select_tabcontainter_country_item_activity_layout);
    }

    /**
     * Inflates the layout without a parent, using the default binding component.
     */
    @NonNull
    public static TrafficSelectCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent; the caller must attach the root.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout for the given parent, using the default binding component.
     */
    @NonNull
    public static TrafficSelectCountryItemBinding inflateWithGroup(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup _root, boolean attachToRoot) {
        // Passes the default component through to the shared inflate path.
        return inflateWithGroupAndComponent(inflater, _root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout for the given parent, using the given binding component.
     */
    @Deprecated
    @NonNull
    public static TrafficSelectCountryItemBinding inflateWithGroupAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup _root, boolean attachToRoot,
        @Nullable Object _bindingComponent) {
        // attachToRoot true adds the root to _root before returning.
        return (TrafficSelectCountryItemBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.traffic_select_tabcontainter_country_item_activity_layout, _root, attachToRoot, _bindingComponent);
    }

    /**
     * Inflates the layout without attaching it to a parent, using the given binding component.
     */
    @Deprecated
    @NonNull
    public static TrafficSelectCountryItemBinding inflateWithComponent(
        @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Null parent, not attached.
        return (TrafficSelectCountryItemBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.traffic_select_tabcontainter_country_item_activity_layout, null, false, _bindingComponent);
    }
}
