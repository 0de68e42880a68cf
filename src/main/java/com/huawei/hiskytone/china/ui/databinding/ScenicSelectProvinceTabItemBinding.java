/*
 * Declares the binding type for a province tab item layout. It holds the bound ProvinceTabItem and
 * offers static helpers that inflate or bind that item layout. Every helper routes through
 * ViewDataBinding with the layout scenic_select_province_tab_item_layout and either the default
 * component or one supplied by the caller.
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
import com.huawei.hms.network.networkkit.api.ProvinceTabItem;

/**
 * 景点所在省份Tab
 */
public abstract class ScenicSelectProvinceTabItemBinding extends ViewDataBinding {
    /**
     * Backing field for the item. getItem reads it, and the subclass's setItem writes it.
     */
    @Bindable
    protected ProvinceTabItem mItem;

    protected ScenicSelectProvinceTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable ProvinceTabItem item);

    @Nullable
    public ProvinceTabItem getItem() {
        return mItem;
    }

    @NonNull
    public static ScenicSelectProvinceTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScenicSelectProvinceTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScenicSelectProvinceTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ScenicSelectProvinceTabItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scenic_select_province_tab_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ScenicSelectProvinceTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is not attached and has no parent layout
        // params.
        return (ScenicSelectProvinceTabItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scenic_select_province_tab_item_layout, (ViewGroup)null, false, component);
    }

    public static ScenicSelectProvinceTabItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScenicSelectProvinceTabItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from the item layout, instead of inflating a new
        // one.
        return (ScenicSelectProvinceTabItemBinding)ViewDataBinding.bind(component, view, R.layout.scenic_select_province_tab_item_layout);
    }
}
