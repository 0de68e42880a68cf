/*
 * Base binding for a group layout that exposes one bindable view model, whose setter a concrete
 * subclass supplies.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.BaseErrorViewModel;

/**
 * 包括占位图，无网络，加载中，加载错误
 *
 */
public abstract class NormalErrorLayoutGroupBinding extends ViewDataBinding {
    /** viewModel */
    @Bindable
    protected BaseErrorViewModel viewModel;


    /**
     * Passes the number of observable local fields straight through to ViewDataBinding.
     */
    protected NormalErrorLayoutGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Subclasses store the model here and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable BaseErrorViewModel viewModel);
}
