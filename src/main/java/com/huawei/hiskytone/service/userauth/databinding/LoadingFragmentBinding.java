/*
 * Declares the typed binding for the userauth loading layout. The static inflate overloads create
 * the view tree from the layout resource, and the bind overloads wrap a view that was already
 * inflated. Both paths return an instance whose subclass supplies setViewModel. The progress bar
 * is fixed by the constructor. getViewModel returns whatever setViewModel last stored, or null
 * before any call.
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
import com.huawei.skytone.widget.emui.EmuiProgressBar;

/**
 * Loading页面布局
 *
 */
public abstract class LoadingFragmentBinding extends ViewDataBinding {
    /**
     * Progress bar taken from the inflated layout and handed in by the subclass constructor; being
     * final, it stays the same view for the life of the binding.
     */
    @NonNull
    public final EmuiProgressBar progressBar;
    /**
     * Holds the last view model passed to setViewModel and is null until then; the Bindable mark
     * lets property-change notifications refer to it.
     */
    @Bindable
    protected UserAuthViewModel mViewModel;

    protected LoadingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EmuiProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    @Nullable
    public UserAuthViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable UserAuthViewModel value);

    /**
     * Uses the default binding component. With attachToRoot false, the root group only supplies
     * layout parameters, and the caller must add the returned root view itself.
     */
    @NonNull
    public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoadingFragmentBinding>inflateInternal(inflater, R.layout.userauth_loading_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root view gets no layout parameters
     * from a container.
     */
    @NonNull
    public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LoadingFragmentBinding>inflateInternal(inflater, R.layout.userauth_loading_fragment, null, false, component);
    }

    /**
     * Wraps a view already inflated from the loading layout; the cast in the two-argument overload
     * relies on the view coming from that layout.
     */
    public static LoadingFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (LoadingFragmentBinding)bind(component, view, R.layout.userauth_loading_fragment);
    }
}
