/*
 * Abstract binding base for the destination-select activity layout. It holds the views its
 * implementation looks up, the binding of the included empty-search layout and the bindable
 * DestSelectViewModel, and leaves setting the model and running bindings to a subclass.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.huawei.hiskytone.viewmodel.DestSelectViewModel;

public abstract class DestselectActivityLayoutBinding extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final android.widget.ListView listView;
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout;
    @NonNull
    public final com.huawei.hiskytone.databinding.SearchCurrencyEmptyLayoutBinding emptyLayoutBinding;
    @NonNull
    public final com.huawei.skytone.widget.emui.EmuiSearchView searchView;
    /**
     * The implementation writes this in setViewModel and marks it dirty for the next
     * executeBindings.
     */
    @Bindable
    protected DestSelectViewModel mViewModel;

    protected DestselectActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ListView listView
        , android.widget.LinearLayout containerLayout
        , android.widget.RelativeLayout relativeLayout
        , com.huawei.hiskytone.databinding.SearchCurrencyEmptyLayoutBinding emptyLayoutBinding
        , com.huawei.skytone.widget.emui.EmuiSearchView searchView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.containerLayout = containerLayout;
        this.relativeLayout = relativeLayout;
        this.emptyLayoutBinding = emptyLayoutBinding;
        // Links the included binding to this one as its container, so invalidation and execution
        // can be driven from this binding.
        setContainedBinding(this.emptyLayoutBinding);
        this.searchView = searchView;
    }
    public abstract void setViewModel(@Nullable DestSelectViewModel ViewModel);
}
