/*
 * Gives the userauth_content_bottom_incloud_layout resource a typed binding that carries a
 * UserAuthViewModel but exposes no child views. The static inflate and bind overloads all resolve
 * to ViewDataBinding calls for that layout id. The plain overloads fill in the binding component
 * through DataBindingUtil. Subclasses implement setViewModel and track their own dirty state, and
 * getViewModel returns the protected field they fill.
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

public abstract class ContentBottomIncludeBinding extends ViewDataBinding {
    @Bindable
    protected UserAuthViewModel viewModel;

    /**
     * No views are passed in because this layout exposes none as public fields; the implementation
     * keeps its checkbox and containers private.
     */
    protected ContentBottomIncludeBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    @NonNull
    public static ContentBottomIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, via the component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentBottomIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentBottomIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ContentBottomIncludeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.userauth_content_bottom_incloud_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ContentBottomIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root, the top view's layout parameters are not resolved against any parent.
        return (ContentBottomIncludeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.userauth_content_bottom_incloud_layout, null, false, component);
    }

    /**
     * Wraps a view tree that was inflated elsewhere and only needs its binding object.
     */
    public static ContentBottomIncludeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentBottomIncludeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ContentBottomIncludeBinding) ViewDataBinding.bind(component, view, R.layout.userauth_content_bottom_incloud_layout);
    }

    /**
     * Each implementation decides whether setting the model marks bindings dirty and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable UserAuthViewModel userAuthViewModel);

    @Nullable
    public UserAuthViewModel getViewModel() {
        return this.viewModel;
    }
}
