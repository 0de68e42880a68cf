/*
 * Abstract data-binding class for orderconfirm_title_present_include_layout. It keeps final
 * references to a cancel button, a confirm button and an EditText, plus a bindable
 * OrderConfirmPresentViewModel. Every inflate and bind factory reaches ViewDataBinding with
 * R.layout.orderconfirm_title_present_include_layout and defaults the component through
 * DataBindingUtil when none is passed. A concrete subclass provides setViewModel, and getViewModel
 * returns what it stored.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.OrderConfirmPresentViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * OrderconfirmTitlePresentIncludeLayoutBinding生成类
 *
 */
public abstract class OrderconfirmTitlePresentIncludeLayoutBinding extends ViewDataBinding {

    /**
     * Starts null and is filled only by the subclass's setViewModel.
     */
    @Bindable
    protected OrderConfirmPresentViewModel mViewModel;

    @NonNull
    public final EmuiButton cancelButton;

    @NonNull
    public final EmuiButton confirmButton;

    /**
     * A standard EditText, so the caller can read the entered text directly from it.
     */
    @NonNull
    public final EditText inputEdit;

    /**
     * The three views are passed in the same order as the fields and stored by name.
     */
    protected OrderconfirmTitlePresentIncludeLayoutBinding(Object dataBindingComponent, View root
            , int localFieldCount, EmuiButton cancelButton, EmuiButton confirmButton
            , EditText inputEdit) {
        // The base class takes the root and localFieldCount before the views are assigned.
        super(dataBindingComponent, root, localFieldCount);

        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.inputEdit = inputEdit;
    }

    @NonNull
    public static OrderconfirmTitlePresentIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component, which leads to a detached inflate.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderconfirmTitlePresentIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OrderconfirmTitlePresentIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object dataBindingComponent) {
        // A non-null root supplies layout params, and with attachToRoot true the tree is also
        // added to it.
        return ViewDataBinding.inflateInternal(inflater
                , R.layout.orderconfirm_title_present_include_layout, root, attachToRoot, dataBindingComponent);
    }

    @NonNull
    @Deprecated
    public static OrderconfirmTitlePresentIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object dataBindingComponent) {
        // Inflates with no parent, so the caller must place the binding's root view in a
        // hierarchy.
        return ViewDataBinding.inflateInternal(inflater
                , R.layout.orderconfirm_title_present_include_layout, null, false, dataBindingComponent);
    }

    public static OrderconfirmTitlePresentIncludeLayoutBinding bind(@NonNull View view) {
        // The view must be the root of an inflated orderconfirm_title_present_include_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderconfirmTitlePresentIncludeLayoutBinding bind(@NonNull View view
            , @Nullable Object dataBindingComponent) {
        // The cast assumes this layout id maps to this binding class.
        return (OrderconfirmTitlePresentIncludeLayoutBinding) ViewDataBinding.bind(dataBindingComponent, view
                , R.layout.orderconfirm_title_present_include_layout);
    }

    /**
     * A null model is accepted; the subclass stores it and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable OrderConfirmPresentViewModel viewModel);

    @Nullable
    public OrderConfirmPresentViewModel getViewModel() {
        // Null until setViewModel has been called with a model.
        return mViewModel;
    }
}
