/*
 * Wraps the root of the third_history_order_tips_layout layout, exposes no child view fields, and
 * carries two bindable variables: a CardOrderState and a ThirdOrderViewModel. The component-free
 * bind and inflate overloads pass DataBindingUtil's default component to deprecated overloads.
 * Those overloads cast the ViewDataBinding built for that layout to this type. Both setters are
 * abstract and left to a concrete subclass, while the getters read the protected fields directly.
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
import com.huawei.hiskytone.viewmodel.ThirdOrderViewModel;
import com.huawei.hms.network.networkkit.api.CardOrderState;

public abstract class ThirdHistoryOrderTipsBinding extends ViewDataBinding {
    /**
     * Exposed under the name networkInfo rather than config: getNetworkInfo returns this field,
     * and setNetworkInfo is the matching abstract setter.
     */
    @Bindable
    protected CardOrderState config;

    /**
     * Exposed as viewModel through getViewModel and setViewModel, not under its field name.
     */
    @Bindable
    protected ThirdOrderViewModel actionViewModel;

    /**
     * Passes only the binding component, the root and the observable field count up, since this
     * binding keeps no child view references.
     */
    protected ThirdHistoryOrderTipsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ThirdHistoryOrderTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThirdHistoryOrderTipsBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ThirdHistoryOrderTipsBinding) bind(obj, view, R.layout.third_history_order_tips_layout);
    }

    @NonNull
    public static ThirdHistoryOrderTipsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThirdHistoryOrderTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ThirdHistoryOrderTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        return (ThirdHistoryOrderTipsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.third_history_order_tips_layout, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static ThirdHistoryOrderTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates detached with no parent, so the caller has to attach getRoot() to a container.
        return (ThirdHistoryOrderTipsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.third_history_order_tips_layout, null, false, obj);
    }

    @Nullable
    public CardOrderState getNetworkInfo() {
        return this.config;
    }

    @Nullable
    public ThirdOrderViewModel getViewModel() {
        return this.actionViewModel;
    }

    public abstract void setNetworkInfo(@Nullable CardOrderState networkInfo);

    public abstract void setViewModel(@Nullable ThirdOrderViewModel thirdOrderViewModel);
}
