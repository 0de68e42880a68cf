/*
 * Holds the views of orderconfirm_bottom_include_layout and one bindable OrderConfirmViewModel.
 * Every static bind and inflate overload leads to a ViewDataBinding call for that layout, and
 * those without a component use DataBindingUtil.getDefaultComponent(). The model is read through
 * getViewModel but written only through an abstract setter that a concrete subclass implements.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.OrderConfirmViewModel;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class OrderConfirmBottomBinding extends ViewDataBinding {
    @Bindable
    protected OrderConfirmViewModel viewModel;
    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final EmuiTextView priceText;

    @NonNull
    public final EmuiTextView totalText;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final LinearLayout containerLayout;


    /**
     * Stores the six view references unchanged. divider is typed as a plain View, so only View
     * methods are available on it without a cast.
     */
    protected OrderConfirmBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout priceLayout, EmuiTextView priceText, EmuiTextView totalText, View divider,
            LinearLayout buttonLayout, LinearLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceLayout = priceLayout;
        this.priceText = priceText;
        this.totalText = totalText;
        this.divider = divider;
        this.buttonLayout = buttonLayout;
        this.containerLayout = containerLayout;
    }

    public static OrderConfirmBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderConfirmBottomBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view instead of inflating one. The cast expects that view to be the
        // root of this layout.
        return (OrderConfirmBottomBinding)bind(component, view,
                R.layout.orderconfirm_bottom_include_layout);
    }

    @NonNull
    public static OrderConfirmBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderConfirmBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup group, boolean attachToRoot) {
        // If attachToRoot is true, the root is added to group. If it is false, group only supplies
        // layout params.
        return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OrderConfirmBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup group, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OrderConfirmBottomBinding>inflateInternal(
                inflater, R.layout.orderconfirm_bottom_include_layout, group, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static OrderConfirmBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the deprecated four-argument overload, with no parent and no attaching.
        return ViewDataBinding.<OrderConfirmBottomBinding>inflateInternal(
                inflater, R.layout.orderconfirm_bottom_include_layout, null, false, component);
    }

    @Nullable
    public OrderConfirmViewModel getViewModel() {
        // Returns null until a model is stored.
        return viewModel;
    }

    public abstract void setViewModel(@Nullable OrderConfirmViewModel viewModel);

}
