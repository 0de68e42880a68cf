/*
 * Abstract binding for card_coupon_err_layout, an error view with a network button, error text, an
 * image and a percent-sized container. It holds two bindable values, a CommonStateViewModel and an
 * int error code. A subclass provides their setters, and the getters return the stored fields. The
 * bind and inflate overloads without a component fetch DataBindingUtil's default and delegate to
 * the overloads that pass the layout id to ViewDataBinding.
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
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.skytone.widget.percent.ScreenPercentRelativeLayout;

/**
 * 错误提示页
 */
public abstract class CardCouponErrBinding extends ViewDataBinding {
    /**
     * The four view fields are final and are set only in the constructor, from views found in the
     * layout.
     */
    @NonNull
    public final SetNetworkBtn networkButton;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ScreenPercentRelativeLayout percentLayout;
    @Bindable
    protected CommonStateViewModel viewModel;
    /**
     * Reads as 0 until setErrorCode is called, since an int field cannot hold null.
     */
    @Bindable
    protected int errorCode;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
     */
    protected CardCouponErrBinding(Object bindingComponent, View view, int localFieldCount, SetNetworkBtn networkButton, TextView errorText, ImageView imageView, ScreenPercentRelativeLayout screenPercentRelativeLayout) {
        super(bindingComponent, view, localFieldCount);
        this.networkButton = networkButton;
        this.errorText = errorText;
        this.imageView = imageView;
        this.percentLayout = screenPercentRelativeLayout;
    }

    public static CardCouponErrBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardCouponErrBinding bind(@NonNull View view, @Nullable Object obj) {
        return (CardCouponErrBinding) ViewDataBinding.bind(obj, view, R.layout.card_coupon_err_layout);
    }

    @NonNull
    public static CardCouponErrBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardCouponErrBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardCouponErrBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        // With attachToRoot true, the inflated root is added to viewGroup. With a null viewGroup,
        // the root gets no layout params from a parent.
        return (CardCouponErrBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.card_coupon_err_layout, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static CardCouponErrBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (CardCouponErrBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.card_coupon_err_layout, null, false, obj);
    }

    public abstract void setViewModel(@Nullable CommonStateViewModel commonStateViewModel);

    /**
     * The subclass provides the write; getErrorCode only reads the stored field.
     */
    public abstract void setErrorCode(int errorCode);

    public int getErrorCode() {
        return this.errorCode;
    }

    @Nullable
    public CommonStateViewModel getViewModel() {
        return this.viewModel;
    }
}
