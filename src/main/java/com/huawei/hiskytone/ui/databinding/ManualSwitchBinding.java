/*
 * Defines the binding type for the activity_manual_switch layout. It holds that layout's
 * wrapLayout and appBar views and a bindable ManualSwitchModel, and leaves setViewModel to a
 * concrete subclass. Callers get an instance in one of two ways: by inflating the layout through
 * the static inflate overloads, or by attaching to a view that is already inflated through bind.
 * The overloads that take no component argument pass DataBindingUtil's default component.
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
import com.huawei.hiskytone.viewmodel.ManualSwitchModel;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

public abstract class ManualSwitchBinding extends ViewDataBinding {
    @NonNull
    public final FontWrapLinearLayout wrapLayout;

    @NonNull
    public final EmuiAppbar appBar;

    @Bindable
    protected ManualSwitchModel viewModel;

    /**
     * Receives the two views after the subclass has located them; _localFieldCount goes to
     * ViewDataBinding to size its observer slots.
     */
    protected ManualSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FontWrapLinearLayout wrapLayout, EmuiAppbar appBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wrapLayout = wrapLayout;
        this.appBar = appBar;
    }

    public abstract void setViewModel(@Nullable ManualSwitchModel viewModel);

    @Nullable
    public ManualSwitchModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ManualSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ManualSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the inflated layout comes back detached, so the
        // caller must add getRoot() to a view tree itself.
        return (ManualSwitchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_manual_switch, null, false, bindingComponent);
    }

    @NonNull
    public static ManualSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ManualSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ManualSwitchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_manual_switch, root, attachToRoot, bindingComponent);
    }

    public static ManualSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ManualSwitchBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from activity_manual_switch; the layout id is
        // passed so the matching binding type is chosen.
        return (ManualSwitchBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_manual_switch);
    }
}
