/*
 * Declares the binding for entrance_activity_layout, which has no variables and exposes no views,
 * so it offers only bind and inflate factories. The overloads without a component argument pass
 * DataBindingUtil's default component to those that take one. Those build the binding through
 * ViewDataBinding and cast it to this type.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;

public abstract class EntranceActivityBinding extends ViewDataBinding {
    /**
     * localFieldCount is handed straight to ViewDataBinding; this class tracks no fields of its
     * own.
     */
    protected EntranceActivityBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public static EntranceActivityBinding bind(@NonNull View view) {
        return EntranceActivityBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EntranceActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the view's binding is of another class.
        return ((EntranceActivityBinding)ViewDataBinding.bind(component, view, R.layout.entrance_activity_layout));
    }

    @NonNull
    public static EntranceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return EntranceActivityBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EntranceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return EntranceActivityBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EntranceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent false, the parent only supplies layout params and the root is
        // returned unattached.
        return ((EntranceActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.entrance_activity_layout, parent, attachToParent, component));
    }

    @Deprecated
    @NonNull
    public static EntranceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((EntranceActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.entrance_activity_layout, null, false, component));
    }
}
