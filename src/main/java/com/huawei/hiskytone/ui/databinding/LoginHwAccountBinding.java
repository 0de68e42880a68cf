/*
 * Holds the title text and login button of the login_hw_account layout, plus two bindable
 * variables: a PresentCardClaimViewModel and an int login type. Every bind and inflate overload
 * resolves to that layout, filling in DataBindingUtil.getDefaultComponent() when no component is
 * passed. Both variable setters are abstract, so a concrete subclass applies them to the views.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class LoginHwAccountBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final EmuiButton loginButton;

    @Bindable
    protected PresentCardClaimViewModel mViewModel;

    @Bindable
    protected int mLoginType;


    /**
     * Stores both view references, and assigns neither variable here.
     */
    protected LoginHwAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, EmuiButton loginButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.loginButton = loginButton;
    }

    public static LoginHwAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginHwAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of login_hw_account.
        return (LoginHwAccountBinding)bind(component, view, R.layout.login_hw_account);
    }

    @NonNull
    public static LoginHwAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginHwAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup group, boolean attachToRoot) {
        return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginHwAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup group, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoginHwAccountBinding>inflateInternal(inflater, R.layout.login_hw_account, group, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LoginHwAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the root comes back detached.
        return ViewDataBinding.<LoginHwAccountBinding>inflateInternal(inflater, R.layout.login_hw_account, null, false, component);
    }

    @Nullable
    public PresentCardClaimViewModel getViewModel() {
        // Returns null until a view model is stored.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable PresentCardClaimViewModel viewModel);

    /**
     * Because this is an int field, it returns 0 until a login type is stored, and that default
     * cannot be told apart from an explicitly stored 0.
     */
    public  int getLoginType() {
        return mLoginType;
    }

    public abstract void setLoginType( int loginType);

}
