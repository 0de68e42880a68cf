/*
 * Declares the typed binding for the userauth_upload_info_include_layout layout. It exposes the
 * rounded image view, holds the UserAuthViewModel that a concrete subclass binds, and offers
 * static inflate and bind entry points. Each overload without a component passes the default
 * component on to its deprecated twin. That twin inflates or binds the layout through
 * ViewDataBinding and casts the result to this type.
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
import com.huawei.skytone.widget.RoundCornerImageView;

public abstract class UploadInfoIncludeLayoutBinding extends ViewDataBinding {

    /**
     * It is null until a view model is assigned, and only the subclass's setViewModel writes it;
     * getViewModel reads it back.
     */
    @Bindable
    protected UserAuthViewModel viewModel;

    @NonNull
    public final RoundCornerImageView roundCornerImage;

    protected UploadInfoIncludeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundCornerImageView roundCornerImage) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass finds this view while mapping the layout and passes it in here, so the
        // public final field is set before any binding runs.
        this.roundCornerImage = roundCornerImage;
    }

    public abstract void setViewModel(@Nullable UserAuthViewModel viewModel);

    @Nullable
    public UserAuthViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static UploadInfoIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UploadInfoIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false inflates the layout detached, so no parent layout
        // parameters apply; callers that need them use the overload that takes a root.
        return (UploadInfoIncludeLayoutBinding)ViewDataBinding.inflateInternal(inflater,
            R.layout.userauth_upload_info_include_layout, null, false, component);
    }

    @NonNull
    public static UploadInfoIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UploadInfoIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (UploadInfoIncludeLayoutBinding)ViewDataBinding.inflateInternal(inflater,
            R.layout.userauth_upload_info_include_layout, root, attachToRoot, component);
    }

    public static UploadInfoIncludeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UploadInfoIncludeLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (UploadInfoIncludeLayoutBinding)ViewDataBinding.bind(component, view, R.layout.userauth_upload_info_include_layout);
    }
}
