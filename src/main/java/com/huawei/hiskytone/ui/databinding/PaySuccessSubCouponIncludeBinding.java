/*
 * Holds the coupon part of the pay-success screen: a title text view, the binding of the included
 * cash coupon layout and a DetailViewModel variable. The static inflate and bind methods load or
 * attach pay_success_sub_coupon_include_layout through the Android data binding library and cast
 * the result to this type. setViewModel is abstract, so a concrete subclass decides how the model
 * reaches the title and the nested binding.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.DetailViewModel;

/**
 * Base binding whose layout includes a cash coupon layout; that nested binding is exposed as
 * cashCouponInclude.
 */
public abstract class PaySuccessSubCouponIncludeBinding extends ViewDataBinding {

    @NonNull
    public final CashCouponIncludeBinding cashCouponInclude;
    @NonNull
    public final TextView couponTitleView;
    /**
     * Null until a model is stored, and getViewModel returns it unchanged.
     */
    @Bindable
    protected DetailViewModel mViewModel;

    public abstract void setViewModel(@Nullable DetailViewModel detailViewModel);

    /**
     * The nested binding arrives already built, and both references are final, so they stay fixed
     * for the life of this binding object.
     */
    protected PaySuccessSubCouponIncludeBinding(Object bindingComponent, View view, int localFieldCount, CashCouponIncludeBinding cashCouponIncludeBinding, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.cashCouponInclude = cashCouponIncludeBinding;
        this.couponTitleView = textView;
    }

    @NonNull
    public static PaySuccessSubCouponIncludeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Fills in the default component, which may be null, and goes through the overload that
        // inflates with no parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaySuccessSubCouponIncludeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PaySuccessSubCouponIncludeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        // The cast throws ClassCastException if this layout's binding is another type. With
        // attachToRoot true and a non-null parent, the root is added to that parent.
        return (PaySuccessSubCouponIncludeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pay_success_sub_coupon_include_layout, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static PaySuccessSubCouponIncludeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates without a parent, so the caller must add the returned root itself.
        return (PaySuccessSubCouponIncludeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pay_success_sub_coupon_include_layout, null, false, obj);
    }

    /**
     * Wraps an existing view tree of this layout, using the default component.
     */
    public static PaySuccessSubCouponIncludeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaySuccessSubCouponIncludeBinding bind(@NonNull View view, @Nullable Object obj) {
        // Passes this layout's id to the library so the returned binding corresponds to the view,
        // then casts it.
        return (PaySuccessSubCouponIncludeBinding) ViewDataBinding.bind(obj, view, R.layout.pay_success_sub_coupon_include_layout);
    }

    @Nullable
    public DetailViewModel getViewModel() {
        return this.mViewModel;
    }
}
