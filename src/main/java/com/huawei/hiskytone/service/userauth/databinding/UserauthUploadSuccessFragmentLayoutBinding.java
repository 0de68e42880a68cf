/*
 * Abstract data-binding base for the upload success screen; it holds only the UserAuthViewModel
 * variable and exposes no view fields. Its static inflate and bind helpers converge on
 * ViewDataBinding.inflateInternal or bind with the success layout id. The default-component
 * overloads delegate to the deprecated component-taking ones. A subclass implements setViewModel
 * and decides how the model drives the views.
 */
package com.huawei.hiskytone.service.userauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;

/**
 * Binding base for the upload success screen; the subclass watches 2 LiveData values from the same
 * view model type as the info card.
 */
public abstract class UserauthUploadSuccessFragmentLayoutBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and read by getViewModel; it stays null until set.
     */
    @Bindable
    protected UserAuthViewModel viewModel;

    /**
     * Passes only the component, root and observed-field count upward, since this base keeps no
     * view references.
     */
    protected UserauthUploadSuccessFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must set the dirty bit and request a rebind so the message and button
     * refresh.
     */
    public abstract void setViewModel(@Nullable UserAuthViewModel viewModel);

    /**
     * Null until a model has been set.
     */
    @Nullable
    public UserAuthViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static UserauthUploadSuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserauthUploadSuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached from any parent, so parent layout params are not applied.
        return (UserauthUploadSuccessFragmentLayoutBinding)ViewDataBinding.inflateInternal(inflater,
            R.layout.userauth_upload_success_fragment_layout, null, false, component);
    }

    @NonNull
    public static UserauthUploadSuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent choice through with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserauthUploadSuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation of the success layout id happens here and in the two-argument component
        // overload; the other inflate forms call into one of these two.
        return (UserauthUploadSuccessFragmentLayoutBinding)ViewDataBinding.inflateInternal(inflater,
            R.layout.userauth_upload_success_fragment_layout, root, attachToRoot, component);
    }

    /**
     * Uses the default component to attach a binding to an existing success-layout view.
     */
    public static UserauthUploadSuccessFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserauthUploadSuccessFragmentLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must come from this same success layout, since its layout id drives the lookup.
        return (UserauthUploadSuccessFragmentLayoutBinding)ViewDataBinding.bind(component, view, R.layout.userauth_upload_success_fragment_layout);
    }
}
