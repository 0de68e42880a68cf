/*
 * Base binding for the search_currency_empty_layout empty-result view, holding one bindable int,
 * the visibility, that a subclass applies to the layout. The inflate and bind overloads reach
 * ViewDataBinding.inflateInternal or bind with that layout, using DataBindingUtil's default
 * component when none is given. VisibilityLayoutBindingImpl in this package is a concrete subclass
 * whose setVisibility stores the value and schedules the rebind.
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

/**
 * 描述: 搜索有线目的地为空时显示的页面
 */
public abstract class SearchCurrencyEmptyLayoutBinding extends ViewDataBinding {
    /**
     * Defaults to 0, which equals View.VISIBLE, so the view is shown until setVisibility is
     * called.
     */
    @Bindable
    protected int mVisibility;

    /**
     * No views are stored here; the subclass keeps its own reference to the root.
     */
    protected SearchCurrencyEmptyLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static SearchCurrencyEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains through the (inflater, binding) overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchCurrencyEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchCurrencyEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                           boolean attachToRoot, @Nullable Object binding) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.search_currency_empty_layout, root, attachToRoot,
                binding);
    }

    @Deprecated
    @NonNull
    public static SearchCurrencyEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object binding) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.search_currency_empty_layout, null, false, binding);
    }

    public static SearchCurrencyEmptyLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchCurrencyEmptyLayoutBinding bind(@NonNull View view, @Nullable Object binding) {
        // Expects a view that was already inflated from search_currency_empty_layout.
        return (SearchCurrencyEmptyLayoutBinding) bind(binding, view, R.layout.search_currency_empty_layout);
    }

    public int getVisibility() {
        return mVisibility;
    }

    /**
     * Bind visibility
     * @param visibility 参数
     */
    public abstract void setVisibility(int visibility);
}
