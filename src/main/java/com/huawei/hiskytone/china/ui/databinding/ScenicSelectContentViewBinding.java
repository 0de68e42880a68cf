/*
 * Typed data binding for the scenic select content layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the result is cast to this
 * type, whose concrete subclass stores the view model and pushes it into the views. Callers reach
 * the included progress binding through progressLayout and the list's ItemListViewModel through
 * viewModel.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding;
import com.huawei.hiskytone.viewmodel.ItemListViewModel;

/**
 * Base binding for a list screen with an included progress layout.
 */
public abstract class ScenicSelectContentViewBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from the included layout and never replaced, so it stays valid
     * for the binding's whole life.
     */
    @NonNull
    public final LoadDataProgressBinding progressLayout;

    /**
     * Written only through the subclass's setViewModel; getViewModel just reads it.
     */
    @Bindable
    protected ItemListViewModel viewModel;

    /**
     * Receives the included progress binding so callers can reach it directly.
     */
    protected ScenicSelectContentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoadDataProgressBinding progressLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressLayout = progressLayout;
    }

    public abstract void setViewModel(@Nullable ItemListViewModel viewModel);

    @Nullable
    public ItemListViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ScenicSelectContentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent from DataBindingUtil, and the four-argument
        // overloads do the real work.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScenicSelectContentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ScenicSelectContentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the scenic select content layout, optionally attaching it to a parent.
        return (ScenicSelectContentViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scenic_select_content_view_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ScenicSelectContentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and no attach mean the returned root has no parent and gets no layout
        // params from one.
        return (ScenicSelectContentViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scenic_select_content_view_layout, null, false, bindingComponent
        );
    }
    /**
     * Binds an existing view that must be inflated from the scenic select content layout.
     */
    public static ScenicSelectContentViewBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent, as the inflate overloads do.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ScenicSelectContentViewBinding bind(@NonNull View view, @Nullable Object bindingComponent
    ) {
        // The layout id tells the binding which layout the view came from, and the result is cast
        // to this type.
        return (ScenicSelectContentViewBinding)bind(bindingComponent, view, R.layout.scenic_select_content_view_layout);
    }
}
