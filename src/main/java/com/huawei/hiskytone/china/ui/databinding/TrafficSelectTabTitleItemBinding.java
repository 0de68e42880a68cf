/*
 * Abstract binding base for the traffic tab title layout. It keeps a bindable RecommendQuery in
 * mItem and an AbstractRecyclerViewModel in mViewModel. Static inflate and bind factories pass
 * this layout id to the data binding runtime, which creates the concrete subclass. The overloads
 * without a component argument forward DataBindingUtil's default component. Subclasses implement
 * the setters, and the getters only return the fields.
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
import com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel;
import com.huawei.hms.network.networkkit.api.RecommendQuery;

/**
 * Binding{@code TrafficSelectTabTitleItemBinding}。
 *
 */
public abstract class TrafficSelectTabTitleItemBinding extends ViewDataBinding {

    /**
     * Backs getItem. A subclass's setItem has to write it here for getItem to see the value.
     */
    @Bindable
    protected RecommendQuery mItem;

    /**
     * Backs getViewModel. It stays null until a subclass setter writes it.
     */
    @Bindable
    protected AbstractRecyclerViewModel mViewModel;

    protected TrafficSelectTabTitleItemBinding(Object bindingComponent, View root,
        int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static TrafficSelectTabTitleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 构造实例。
     */
    @Deprecated
    @NonNull
    public static TrafficSelectTabTitleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, the parent is used only for layout parameters.
        return ViewDataBinding
            .<TrafficSelectTabTitleItemBinding>inflateInternal(inflater,
                R.layout.traffic_select_tabcontainter_title_item_activity_layout, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static TrafficSelectTabTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 构造实例。
     */
    @Deprecated
    @NonNull
    public static TrafficSelectTabTitleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent and false: the inflated view is returned detached.
        return ViewDataBinding
            .<TrafficSelectTabTitleItemBinding>inflateInternal(inflater,
                R.layout.traffic_select_tabcontainter_title_item_activity_layout, null, false,
                bindingComponent);
    }

    public static TrafficSelectTabTitleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 构造实例。
     */
    @Deprecated
    public static TrafficSelectTabTitleItemBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast holds only for views inflated from this layout.
        return (TrafficSelectTabTitleItemBinding) bind(bindingComponent, view,
            R.layout.traffic_select_tabcontainter_title_item_activity_layout);
    }

    /**
     * The parameter is named item, but the stored field is mItem.
     */
    public abstract void setItem(@Nullable RecommendQuery item);

    @Nullable
    public RecommendQuery getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable AbstractRecyclerViewModel viewModel);

    @Nullable
    public AbstractRecyclerViewModel getViewModel() {
        return mViewModel;
    }
}
