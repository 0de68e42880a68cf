/*
 * Declares the typed binding for the userauth under-review layout. The inflate overloads build the
 * view tree from the layout resource, and the bind overloads wrap a view already inflated from it.
 * Both return an instance whose subclass supplies setViewModel. getViewModel returns the value
 * last passed to setViewModel, or null before any call.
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
 * 审核页面布局
 *
 */
public abstract class UnderReviewFragmentLayoutBinding extends ViewDataBinding {
    /**
     * View model slot written by the subclass's setViewModel and null until then; the Bindable
     * mark lets change notifications refer to this property.
     */
    @Bindable
    protected UserAuthViewModel mViewModel;

    protected UnderReviewFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public UserAuthViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable UserAuthViewModel value);

    /**
     * Passes the default binding component. With attachToRoot false, the root group only supplies
     * layout parameters and is not given the new view.
     */
    @NonNull
    public static UnderReviewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UnderReviewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UnderReviewFragmentLayoutBinding>inflateInternal(inflater, R.layout.userauth_under_review_fragment_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller decides where the returned root
     * view goes.
     */
    @NonNull
    public static UnderReviewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UnderReviewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<UnderReviewFragmentLayoutBinding>inflateInternal(inflater, R.layout.userauth_under_review_fragment_layout, null, false, component);
    }

    /**
     * Wraps an existing view; the cast in the two-argument overload relies on the view having been
     * inflated from the under-review layout.
     */
    public static UnderReviewFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UnderReviewFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (UnderReviewFragmentLayoutBinding)bind(component, view, R.layout.userauth_under_review_fragment_layout);
    }
}
