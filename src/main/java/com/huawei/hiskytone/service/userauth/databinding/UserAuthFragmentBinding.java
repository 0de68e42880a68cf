/*
 * Declares the typed binding for the userauth fragment layout. It exposes the two included section
 * bindings and a radio button as public fields, all fixed by the constructor. The static inflate
 * overloads build the tree from the layout resource, and the bind overloads wrap an already
 * inflated view. setViewModel is left to the subclass, which also passes the view model on to both
 * included bindings.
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
import com.huawei.skytone.widget.emui.EmuiHwRadioButton;

/**
 * 用户认证页面布局
 *
 */
public abstract class UserAuthFragmentBinding extends ViewDataBinding {
    /**
     * Holds the view model last given to setViewModel and is null before that; the Bindable mark
     * lets change notifications name it.
     */
    @Bindable
    protected UserAuthViewModel mViewModel;
    /**
     * Binding of the included bottom section. The subclass forwards invalidation, the lifecycle
     * owner, the view model and each binding pass to it.
     */
    @NonNull
    public final ContentBottomIncludeBinding contentBottom;
    /**
     * Binding of the included capture section, which receives the same forwarding as
     * contentBottom.
     */
    @NonNull
    public final ContentCaptureIncludeBinding contentCapture;
    /**
     * Radio button at slot 4 of the mapped views; the subclass binds its checked state to
     * passSelected and its change action to hkMacaoCheck.
     */
    @NonNull
    public final EmuiHwRadioButton radioButton;

    protected UserAuthFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentBottomIncludeBinding contentBottom, ContentCaptureIncludeBinding contentCapture, EmuiHwRadioButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentBottom = contentBottom;
        this.contentCapture = contentCapture;
        this.radioButton = button;
    }

    @Nullable
    public UserAuthViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable UserAuthViewModel value);

    /**
     * Passes the default binding component. When attachToRoot is false, the root group only
     * supplies layout parameters.
     */
    @NonNull
    public static UserAuthFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserAuthFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UserAuthFragmentBinding>inflateInternal(inflater, R.layout.userauth_fragment_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, leaving the placement of the root view to the
     * caller.
     */
    @NonNull
    public static UserAuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserAuthFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<UserAuthFragmentBinding>inflateInternal(inflater, R.layout.userauth_fragment_layout, null, false, component);
    }

    /**
     * Wraps an existing view; the cast in the two-argument overload relies on the view coming from
     * the userauth fragment layout.
     */
    public static UserAuthFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserAuthFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (UserAuthFragmentBinding)bind(component, view, R.layout.userauth_fragment_layout);
    }
}
