/*
 * Abstract data binding for activity_wifi_warning_faq, with one root LinearLayout and one bindable
 * InfoTextModel. setModel is abstract and is left to a subclass, and getModel returns the stored
 * field, which is null until set. The static inflate and bind methods create or attach a binding
 * through ViewDataBinding, with the default component unless one is given.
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
import com.huawei.hms.network.networkkit.api.InfoTextModel;

public abstract class WifiWarningFaqBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Written by the implementing subclass's setModel. getModel only reads it.
     */
    @Bindable
    protected InfoTextModel model;

    /**
     * Keeps the root layout passed in by the subclass. _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected WifiWarningFaqBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setModel(@Nullable InfoTextModel model);

    @Nullable
    public InfoTextModel getModel() {
        return model;
    }

    @NonNull
    public static WifiWarningFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WifiWarningFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WifiWarningFaqBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_wifi_warning_faq, null, false, component);
    }

    @NonNull
    public static WifiWarningFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WifiWarningFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WifiWarningFaqBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_wifi_warning_faq, root, attachToRoot, component);
    }

    /**
     * Binds a view already inflated from this layout instead of creating one.
     */
    public static WifiWarningFaqBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WifiWarningFaqBinding bind(@NonNull View view, @Nullable Object component) {
        return (WifiWarningFaqBinding)ViewDataBinding.bind(component, view, R.layout.activity_wifi_warning_faq);
    }

}
