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
 * <code>traffic_select_tabcontainter_hot_item_activity_layout.xml</code>
 * layout file.
 */
public abstract class TrafficHotItemBinding extends ViewDataBinding {
    /**
     * Hot item value, of the same type as the country item.
     */
    @Bindable
    protected RecommendQuery data;

    /**
     * Supplies the click action shared by the list.
     */
    @Bindable
    protected com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel viewModel;

    /**
     * _localFieldCount comes from the generated subclass.
     */
    protected TrafficHotItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implemented by the generated subclass.
     */
    public abstract void setData(@Nullable RecommendQuery data);

    @Nullable
    public RecommendQuery getData() {
        return data;
    }

    /**
     * Implemented by the generated subclass.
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
    public static TrafficHotItemBinding bind(@NonNull View view) {
        // Uses the default component.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view using the given binding component.
     */
    @Deprecated
    public static TrafficHotItemBinding bindWithComponent(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast is valid only for views from the hot item layout.
        return (TrafficHotItemBinding)bind(_bindingComponent, view,
                R.layout.traffic_select_tabcontainter_hot_item_activity_layout);
    }

    /**
     * Inflates the layout without a parent, using the default binding component.
     */
    @NonNull
    public static TrafficHotItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout for the given parent, using the default binding component.
     */
    @NonNull
    public static TrafficHotItemBinding inflateWithGroup(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup _root, boolean attachToRoot) {
        // Passes the default component through.
        return inflateWithGroupAndComponent(inflater, _root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout for the given parent, using the given binding component.
     */
    @Deprecated
    @NonNull
    public static TrafficHotItemBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup _root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // attachToRoot true adds the root to _root.
        return (TrafficHotItemBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.traffic_select_tabcontainter_hot_item_activity_layout, _root, attachToRoot, _bindingComponent);
    }

    /**
     * Inflates the layout without attaching it to a parent, using the given binding component.
     */
    @Deprecated
    @NonNull
    public static TrafficHotItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // Null parent, not attached.
        return (TrafficHotItemBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.traffic_select_tabcontainter_hot_item_activity_layout, null, false, _bindingComponent);
    }
}
