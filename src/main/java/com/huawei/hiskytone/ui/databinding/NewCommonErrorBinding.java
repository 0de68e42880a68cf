/*
 * Abstract binding for new_common_error_layout: an error page with a text view and an image inside
 * a percent-sized root layout. It stores an EnterprisePayViewModel and an int error code as
 * bindable fields. Subclass setters write them and plain getters return them. The bind and inflate
 * overloads without a component pass DataBindingUtil's default and delegate to ViewDataBinding
 * with this layout id.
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
import com.huawei.hiskytone.viewmodel.EnterprisePayViewModel;
import com.huawei.skytone.widget.percent.ScreenPercentRelativeLayout;

/**
 * 错误页面
 */
public abstract class NewCommonErrorBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageView imageView;
    /**
     * Typed as ScreenPercentRelativeLayout, the same container type used by the
     * CardCouponErrBinding error view.
     */
    @NonNull
    public final ScreenPercentRelativeLayout mRootLayout;
    @Bindable
    protected EnterprisePayViewModel mViewModel;
    /**
     * Stays 0 until setErrorCode runs, and getErrorCode returns it unchanged.
     */
    @Bindable
    protected int mErrorCode;

    /**
     * The views arrive already found in the inflated tree and are stored as final fields.
     */
    protected NewCommonErrorBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, ImageView imageView, ScreenPercentRelativeLayout screenPercentRelativeLayout) {
        super(bindingComponent, view, localFieldCount);
        this.textView = textView;
        this.imageView = imageView;
        this.mRootLayout = screenPercentRelativeLayout;
    }

    public static NewCommonErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewCommonErrorBinding bind(@NonNull View view, @Nullable Object obj) {
        // The result is cast to NewCommonErrorBinding, so the view must belong to
        // new_common_error_layout.
        return (NewCommonErrorBinding) ViewDataBinding.bind(obj, view, R.layout.new_common_error_layout);
    }

    @NonNull
    public static NewCommonErrorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewCommonErrorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewCommonErrorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        return (NewCommonErrorBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.new_common_error_layout, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static NewCommonErrorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With no parent, the returned root is not attached and gets no layout params from a
        // container.
        return (NewCommonErrorBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.new_common_error_layout, null, false, obj);
    }

    public abstract void setViewModel(@Nullable EnterprisePayViewModel enterprisePayViewModel);

    public abstract void setErrorCode(int errorCode);

    public int getErrorCode() {
        return this.mErrorCode;
    }

    @Nullable
    public EnterprisePayViewModel getViewModel() {
        return this.mViewModel;
    }
}
