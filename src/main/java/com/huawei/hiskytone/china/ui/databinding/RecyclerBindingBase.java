/*
 * Declares the typed binding for traffic_select_content_view_layout, which exposes no views and a
 * single bindable AbstractRecyclerViewModel. A concrete subclass implements setViewModel.
 * getViewModel only reads the protected field, so it returns null until that subclass stores a
 * model. The static factories inflate the layout through ViewDataBinding.inflateInternal or wrap
 * an already inflated root through ViewDataBinding.bind, and each plain variant supplies
 * DataBindingUtil.getDefaultComponent() as the component.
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
import com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    @Bindable
    protected AbstractRecyclerViewModel mViewModel;

    /**
     * No view references are passed in because this binding exposes none; _localFieldCount sizes
     * the base class's table of observed fields for the subclass.
     */
    protected RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable AbstractRecyclerViewModel viewModel);

    @Nullable
    public AbstractRecyclerViewModel getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static RecyclerBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root view to a parent.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecyclerBindingBase inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((RecyclerBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.traffic_select_content_view_layout, root, attachToRoot, component));
    }
    @Deprecated
    @NonNull
    public static RecyclerBindingBase inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((RecyclerBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.traffic_select_content_view_layout, null, false, component));
    }
    public static RecyclerBindingBase bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecyclerBindingBase bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Works only for a root inflated from traffic_select_content_view_layout, since the layout
        // id passed here decides which binding class is built.
        return (RecyclerBindingBase)ViewDataBinding.bind(component, view, R.layout.traffic_select_content_view_layout);
    }
}
