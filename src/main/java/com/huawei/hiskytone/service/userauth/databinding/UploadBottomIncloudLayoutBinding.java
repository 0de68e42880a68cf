/*
 * Declares the typed binding for the userauth upload bottom layout. The static inflate overloads
 * build it from the layout resource, and the bind overloads wrap a view inflated from that layout.
 * Either path yields an instance whose subclass implements setViewModel. getViewModel returns the
 * last stored view model, or null before one is set.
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
 * 上传底部布局
 *
 */
public abstract class UploadBottomIncloudLayoutBinding extends ViewDataBinding {
    /**
     * Set only through the subclass's setViewModel and null until then; the Bindable mark lets
     * property-change notifications name it.
     */
    @Bindable
    protected UserAuthViewModel mViewModel;

    protected UploadBottomIncloudLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public UserAuthViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable UserAuthViewModel value);

    /**
     * Passes the default binding component. When attachToRoot is false, the root group supplies
     * only layout parameters.
     */
    @NonNull
    public static UploadBottomIncloudLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UploadBottomIncloudLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UploadBottomIncloudLayoutBinding>inflateInternal(inflater, R.layout.userauth_upload_bottom_incloud_layout, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent or attaching; the returned root view is left for the caller to
     * place.
     */
    @NonNull
    public static UploadBottomIncloudLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UploadBottomIncloudLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<UploadBottomIncloudLayoutBinding>inflateInternal(inflater, R.layout.userauth_upload_bottom_incloud_layout, null, false, component);
    }

    /**
     * Wraps an existing view; the cast in the two-argument overload relies on the view coming from
     * the upload bottom layout.
     */
    public static UploadBottomIncloudLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UploadBottomIncloudLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (UploadBottomIncloudLayoutBinding)bind(component, view, R.layout.userauth_upload_bottom_incloud_layout);
    }
}
