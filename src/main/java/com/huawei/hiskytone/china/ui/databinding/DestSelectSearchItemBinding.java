/*
 * Declares the typed binding for destselect_search_item_activity_layout, exposing the container
 * view and a bindable DestSelectSearchItem whose values a concrete subclass such as
 * NetworkInfoItemBinding writes onto the views through setInfo. The static inflate methods build
 * the layout through ViewDataBinding.inflateInternal. bind wraps a view already inflated from that
 * layout through ViewDataBinding.bind. Each plain variant passes
 * DataBindingUtil.getDefaultComponent() to its WithComponent form.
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
import com.huawei.hms.network.networkkit.api.DestSelectSearchItem;

public abstract class DestSelectSearchItemBinding extends ViewDataBinding {

    @NonNull
    public final View container;
    /**
     * Holds whatever a subclass's setInfo last stored; it is null until then, and getInfo returns
     * it as is.
     */
    @Bindable
    protected DestSelectSearchItem info;

    protected DestSelectSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
    /**
     * In NetworkInfoItemBinding this stores the item, marks it dirty and requests a rebind, so the
     * views change on the next binding pass rather than at once.
     */
    public abstract void setInfo(@Nullable DestSelectSearchItem info);

    @Nullable
    public DestSelectSearchItem getInfo() {
        return this.info;
    }

    @NonNull
    public static DestSelectSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root
        // view to a parent itself.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DestSelectSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DestSelectSearchItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((DestSelectSearchItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.destselect_search_item_activity_layout, root, attachToRoot, component));
    }
    @Deprecated
    @NonNull
    public static DestSelectSearchItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((DestSelectSearchItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.destselect_search_item_activity_layout, null, false, component));
    }
    public static DestSelectSearchItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DestSelectSearchItemBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The layout id passed here decides which binding class wraps the view, so view must be
        // the root of a tree inflated from destselect_search_item_activity_layout.
        return (DestSelectSearchItemBinding)ViewDataBinding.bind(component, view, R.layout.destselect_search_item_activity_layout);
    }
}
