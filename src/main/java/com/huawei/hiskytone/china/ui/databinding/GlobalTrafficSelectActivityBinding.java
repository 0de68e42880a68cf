/*
 * Exposes the views of the global_traffic_select_activity_layout destination list, including
 * included header, footer and empty-state bindings, plus a bindable GlobalTrafficSelectViewModel.
 * All static inflate and bind overloads resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for that one layout. When no component is passed, DataBindingUtil's default
 * component is supplied. The view model is read through getViewModel and assigned through the
 * abstract setViewModel of a concrete subclass.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding;
import com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel;
import com.huawei.skytone.widget.emui.EmuiListView;

/**
 * 描述: 境外流量目的地选择页面
 */
public abstract class GlobalTrafficSelectActivityBinding extends ViewDataBinding {
    /**
     * headerBinding, footerBinding and emptyBinding are bindings of included layouts, so their
     * views are reached through those objects.
     */
    @NonNull
    public final TrafficSelectNetErrorIncludeBinding headerBinding;
    @NonNull
    public final EmuiListView listView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final LoadDataProgressBinding footerBinding;
    @NonNull
    public final SearchCurrencyEmptyLayoutBinding emptyBinding;
    /**
     * Null until a subclass's setViewModel runs; getViewModel returns it as it is.
     */
    @Bindable
    protected GlobalTrafficSelectViewModel mViewModel;

    /**
     * The last argument is named emptyLayout but is stored in the emptyBinding field.
     */
    protected GlobalTrafficSelectActivityBinding(Object bindingComponent, View root, int localFieldCount,
                                                 TrafficSelectNetErrorIncludeBinding headerBinding,
                                                 EmuiListView listView, LinearLayout contentLayout,
                                                 RelativeLayout searchLayout, LoadDataProgressBinding footerBinding,
                                                 SearchCurrencyEmptyLayoutBinding emptyLayout) {
        // localFieldCount sizes the slots a subclass uses for observed data.
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        this.listView = listView;
        this.contentLayout = contentLayout;
        this.searchLayout = searchLayout;
        this.footerBinding = footerBinding;
        this.emptyBinding = emptyLayout;
    }

    @NonNull
    public static GlobalTrafficSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the (inflater, binding) overload, which inflates with no parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GlobalTrafficSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice; only the component is defaulted.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GlobalTrafficSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot,
                                                             @Nullable Object binding) {
        // One of the two places that name the layout id; every inflate overload ends here or in
        // the overload below.
        return ViewDataBinding.inflateInternal(inflater, R.layout.global_traffic_select_activity_layout, root,
                attachToRoot, binding);
    }

    @Deprecated
    @NonNull
    public static GlobalTrafficSelectActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object binding) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.global_traffic_select_activity_layout, null,
                false, binding);
    }

    public static GlobalTrafficSelectActivityBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GlobalTrafficSelectActivityBinding bind(@NonNull View root, @Nullable Object binding) {
        // For a view already inflated from this layout; the binding returned by bind is cast to
        // this type.
        return (GlobalTrafficSelectActivityBinding) bind(binding, root, R.layout.global_traffic_select_activity_layout);
    }

    @Nullable
    public GlobalTrafficSelectViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable GlobalTrafficSelectViewModel viewModel);
}
