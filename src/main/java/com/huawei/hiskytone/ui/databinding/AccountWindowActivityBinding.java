/*
 * Abstract data-binding base for the account_window_activity_layout layout. It exposes the binding
 * of an included progress layout and a bindable MainViewModel. Every static bind and inflate
 * overload ends in one ViewDataBinding call that carries this layout id. The overloads without a
 * component argument fetch DataBindingUtil.getDefaultComponent() and forward to the overload that
 * takes one. A concrete subclass must supply setViewModel.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.MainViewModel;

/**
 * Binding for account_window_activity_layout.
 */
public abstract class AccountWindowActivityBinding extends ViewDataBinding {
    /**
     * Binding of the included progress layout, not a View. It is set once in the constructor and
     * is final.
     */
    @NonNull
    public final LoadDataProgressBinding loadDataProgress;
    /**
     * Read by getViewModel. It is written only through the subclass's setViewModel.
     */
    @Bindable
    protected MainViewModel viewModel;

    protected AccountWindowActivityBinding(Object bindingComponent, View view, int localFieldCount, LoadDataProgressBinding loadDataProgressBinding) {
        super(bindingComponent, view, localFieldCount);
        this.loadDataProgress = loadDataProgressBinding;
    }

    public static AccountWindowActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountWindowActivityBinding bind(@NonNull View view, @Nullable Object obj) {
        // The view must come from account_window_activity_layout, because the result is cast to
        // this binding type.
        return (AccountWindowActivityBinding) ViewDataBinding.bind(obj, view, R.layout.account_window_activity_layout);
    }

    @NonNull
    public static AccountWindowActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountWindowActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccountWindowActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        return (AccountWindowActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.account_window_activity_layout, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static AccountWindowActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // A null parent with attachToRoot false returns a root that is not attached, so the caller
        // must add it to a hierarchy.
        return (AccountWindowActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.account_window_activity_layout, null, false, obj);
    }

    public abstract void setViewModel(@Nullable MainViewModel mainViewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return this.viewModel;
    }
}
