/*
 * Declares the binding for common_load_fail_layout. It exposes the message text and error image
 * views and holds two bindable variables, a CommonStateViewModel and an error code, whose setters
 * subclasses implement. The bind and inflate overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the overloads that take one. Those ask
 * ViewDataBinding to build the binding for this layout and cast the result to this type.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.CommonStateViewModel;

public abstract class CommonLoadFailBinding extends ViewDataBinding {
    @Bindable
    protected CommonStateViewModel errorViewModel;
    @Bindable
    protected int errorCode;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ImageView errorImage;

    /**
     * localFieldCount goes straight to ViewDataBinding, and the two views are kept unchanged in
     * final fields.
     */
    protected CommonLoadFailBinding(Object component, View root, int localFieldCount, TextView messageText, ImageView errorImage) {
        super(component, root, localFieldCount);
        this.messageText = messageText;
        this.errorImage = errorImage;
    }

    public static CommonLoadFailBinding bind(@NonNull View view) {
        return CommonLoadFailBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonLoadFailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding built for the view is of another
        // class.
        return ((CommonLoadFailBinding)ViewDataBinding.bind(component, view, R.layout.common_load_fail_layout));
    }

    @NonNull
    public static CommonLoadFailBinding inflate(@NonNull LayoutInflater inflater) {
        return CommonLoadFailBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonLoadFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return CommonLoadFailBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonLoadFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ((CommonLoadFailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_load_fail_layout, parent, attachToParent, component));
    }

    @Deprecated
    @NonNull
    public static CommonLoadFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated root comes back unattached and without
        // parent layout params.
        return ((CommonLoadFailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_load_fail_layout, null, false, component));
    }

    public abstract void setErrorViewModel(@Nullable CommonStateViewModel errorViewModel);

    @Nullable
    public CommonStateViewModel getErrorViewModel() {
        return this.errorViewModel;
    }

    /**
     * Subclasses decide how the new code reaches the views.
     */
    public abstract void setErrorCode(int errorCode);

    public int getErrorCode() {
        return this.errorCode;
    }
}
