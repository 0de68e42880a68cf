/*
 * Binds the userauth_activity_layout resource to a typed object that exposes its FrameLayout
 * content container and holds a UserAuthViewModel. Every inflate and bind overload ends in a
 * ViewDataBinding call with that layout id. The overloads without a component argument pass
 * DataBindingUtil's default component. A subclass implements setViewModel, and getViewModel reads
 * the protected field that the subclass fills.
 */
package com.huawei.hiskytone.service.userauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;

public abstract class ActivityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContent;
    @Bindable
    protected UserAuthViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the base class tracks for this binding;
     * the frame layout is looked up by the subclass and handed in here.
     */
    protected ActivityLayoutBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, view, localFieldCount);
        this.flContent = frameLayout;
    }

    @NonNull
    public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload, so the view is inflated with no parent and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.userauth_activity_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.userauth_activity_layout, null, false, component);
    }

    /**
     * Wraps a view tree of this layout that was inflated elsewhere, instead of inflating a new
     * one.
     */
    public static ActivityLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLayoutBinding) ViewDataBinding.bind(component, view, R.layout.userauth_activity_layout);
    }

    public abstract void setViewModel(@Nullable UserAuthViewModel userAuthViewModel);

    @Nullable
    public UserAuthViewModel getViewModel() {
        // Stays null until a view model is set through the subclass.
        return this.viewModel;
    }
}
