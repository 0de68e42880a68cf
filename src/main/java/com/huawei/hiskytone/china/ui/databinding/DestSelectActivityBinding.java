/*
 * Exposes typed references to the views of the destselect_activity_layout destination-selection
 * screen, plus a bindable DestSelectViewModel. Every static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same layout id. When no
 * component is given, DataBindingUtil's default component is filled in. The views are fixed at
 * construction, and the view model is supplied afterwards through the abstract setViewModel that a
 * concrete subclass implements.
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
import com.huawei.hiskytone.viewmodel.DestSelectViewModel;
import com.huawei.skytone.widget.emui.EmuiListView;
import com.huawei.skytone.widget.emui.EmuiSearchView;

/**
 * 描述: 有线目的地选择页面Binding
 */
public abstract class DestSelectActivityBinding extends ViewDataBinding {
    @NonNull
    public final EmuiListView listView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final SearchCurrencyEmptyLayoutBinding emptyLayout;
    @NonNull
    public final EmuiSearchView searchView;
    /**
     * Starts null, so getViewModel returns null until a subclass's setViewModel assigns it.
     */
    @Bindable
    protected DestSelectViewModel viewModel;

    /**
     * Only stores the views already resolved by the inflating code; localFieldCount is passed to
     * super to size the slots a subclass uses to observe data fields.
     */
    protected DestSelectActivityBinding(Object bindingComponent, View root, int localFieldCount,
                                        EmuiListView listView, LinearLayout contentLayout, RelativeLayout searchLayout,
                                        SearchCurrencyEmptyLayoutBinding emptyLayout, EmuiSearchView searchView) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.contentLayout = contentLayout;
        this.searchLayout = searchLayout;
        this.emptyLayout = emptyLayout;
        this.searchView = searchView;
    }

    @NonNull
    public static DestSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains to the (inflater, binding) overload, which inflates with no parent and
        // attachToRoot false, so no parent layout params are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DestSelectActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DestSelectActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object binding) {
        // One of the two places that name the layout id; every inflate overload ends here or in
        // the overload below.
        return ViewDataBinding.inflateInternal(inflater, R.layout.destselect_activity_layout, root, attachToRoot, binding);
    }

    @Deprecated
    @NonNull
    public static DestSelectActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object binding) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.destselect_activity_layout, null, false, binding);
    }

    /**
     * 绑定布局文件
     * @param root 参数
     * @return DestSelectActivityBinding
     */
    public static DestSelectActivityBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 绑定布局文件
     * @param root 参数
     * @param binding 参数
     * @return DestSelectActivityBinding
     */
    @Deprecated
    public static DestSelectActivityBinding bind(@NonNull View root, @Nullable Object binding) {
        // For a view that was already inflated from destselect_activity_layout; the binding
        // returned by bind is cast to this type.
        return (DestSelectActivityBinding) bind(binding, root, R.layout.destselect_activity_layout);
    }

    @Nullable
    public DestSelectViewModel getViewModel() {
        return viewModel;
    }

    /**
     * 设置ViewModel
     * @param viewModel 参数
     */
    public abstract void setViewModel(@Nullable DestSelectViewModel viewModel);
}
