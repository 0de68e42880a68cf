/*
 * Abstract binding for pay_success_sub_include_layout. The layout holds two text views, a
 * refreshable linear layout and an included CashCouponIncludeBinding. Its one bindable value is a
 * DetailViewModel: a subclass implements setViewModel, and getViewModel returns the stored field.
 * The bind and inflate overloads fill in DataBindingUtil's default component and end in
 * ViewDataBinding calls with this layout id.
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
import com.huawei.skytone.widget.column.RefreshLinearLayout;

/**
 * 支付成功页面子布局
 */
public abstract class PaySuccessSubIncludeBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final RefreshLinearLayout refreshLinearLayout;
    /**
     * An included binding, not a view; its root view is available through getRoot().
     */
    @NonNull
    public final CashCouponIncludeBinding mContainOpenCoupon;
    /**
     * Assigned from the constructor's fourth argument, textView2, while the first TextView
     * argument goes to firstTextView.
     */
    @NonNull
    public final TextView mboundView2;
    @Bindable
    protected DetailViewModel mViewModel;

    /**
     * The two TextView parameters share a type, so swapping them still compiles but stores each
     * view in the other's field.
     */
    protected PaySuccessSubIncludeBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, RefreshLinearLayout refreshLinearLayout, CashCouponIncludeBinding cashCouponIncludeBinding, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.firstTextView = textView;
        this.refreshLinearLayout = refreshLinearLayout;
        this.mContainOpenCoupon = cashCouponIncludeBinding;
        this.mboundView2 = textView2;
    }

    public static PaySuccessSubIncludeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaySuccessSubIncludeBinding bind(@NonNull View view, @Nullable Object obj) {
        // The result is cast to this type, so the view must come from
        // pay_success_sub_include_layout.
        return (PaySuccessSubIncludeBinding) ViewDataBinding.bind(obj, view, R.layout.pay_success_sub_include_layout);
    }

    @NonNull
    public static PaySuccessSubIncludeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaySuccessSubIncludeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PaySuccessSubIncludeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        return (PaySuccessSubIncludeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pay_success_sub_include_layout, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static PaySuccessSubIncludeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and attachToRoot false, the root comes back detached, and the caller
        // must add it to a hierarchy.
        return (PaySuccessSubIncludeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pay_success_sub_include_layout, null, false, obj);
    }

    public abstract void setViewModel(@Nullable DetailViewModel detailViewModel);

    @Nullable
    public DetailViewModel getViewModel() {
        return this.mViewModel;
    }
}
