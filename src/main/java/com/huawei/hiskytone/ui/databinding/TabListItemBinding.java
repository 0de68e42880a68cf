/*
 * Abstract data binding for component_tab_list_item that exposes its single SquaresPicCard view
 * and has no bindable variables. The static inflate and bind methods create or attach the binding
 * through ViewDataBinding, using the default DataBindingComponent unless one is passed in.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.aps.ui.view.SquaresPicCard;
import com.huawei.hiskytone.ui.R;

public abstract class TabListItemBinding extends ViewDataBinding {
    @NonNull
    public final SquaresPicCard squaresPicCard;

    /**
     * Keeps the card view supplied by the subclass. _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected TabListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SquaresPicCard squaresPicCard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.squaresPicCard = squaresPicCard;
    }

    @NonNull
    public static TabListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TabListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TabListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.component_tab_list_item, null, false, component);
    }

    @NonNull
    public static TabListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TabListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TabListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.component_tab_list_item, root, attachToRoot, component);
    }

    /**
     * Attaches to an existing view inflated from this layout.
     */
    public static TabListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (TabListItemBinding)ViewDataBinding.bind(component, view, R.layout.component_tab_list_item);
    }

}
