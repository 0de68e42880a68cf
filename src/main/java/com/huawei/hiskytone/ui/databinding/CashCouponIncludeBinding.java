/*
 * Holds the views of cash_coupon_include_layout and one bindable DetailViewModel, for use with the
 * androidx data binding library. Every static bind and inflate overload ends in a ViewDataBinding
 * call tied to that same layout resource, and the overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The views are fixed once in the constructor. The view
 * model is held here but set only through an abstract setter that a concrete subclass provides, so
 * callers bind or inflate first and set the model afterwards.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.DetailViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

public abstract class CashCouponIncludeBinding extends ViewDataBinding {
    @NonNull
    public final EmuiButton actionButton;

    @NonNull
    public final EmuiTextView titleText;

    @NonNull
    public final FontWrapLinearLayout couponContainer;

    @NonNull
    public final EmuiTextView amountText;

    @NonNull
    public final EmuiTextView validityText;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final EmuiTextView statusText;

    @NonNull
    public final LinearLayout footerLayout;

    @Bindable
    protected DetailViewModel viewModel;


    /**
     * Each view argument is stored as is. _localFieldCount is passed up to ViewDataBinding as the
     * number of observable slots the concrete subclass can register.
     */
    protected CashCouponIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, EmuiButton actionButton, EmuiTextView titleText, FontWrapLinearLayout couponContainer, EmuiTextView amountText, EmuiTextView validityText, LinearLayout detailsLayout, EmuiTextView statusText, LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.couponContainer = couponContainer;
        this.amountText = amountText;
        this.validityText = validityText;
        this.detailsLayout = detailsLayout;
        this.statusText = statusText;
        this.footerLayout = footerLayout;
    }

    public static CashCouponIncludeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CashCouponIncludeBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view instead of inflating one. The cast assumes the view is
        // the root of cash_coupon_include_layout, and bind(View) reaches here with the default
        // component.
        return (CashCouponIncludeBinding)bind(component, view, R.layout.cash_coupon_include_layout);
    }

    @NonNull
    public static CashCouponIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CashCouponIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot) {
        return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CashCouponIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CashCouponIncludeBinding>inflateInternal(inflater, R.layout.cash_coupon_include_layout, group, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CashCouponIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and
        // gets no layout params from a parent. The caller must add it to a hierarchy.
        return ViewDataBinding.<CashCouponIncludeBinding>inflateInternal(inflater, R.layout.cash_coupon_include_layout, null, false, component);
    }

    @Nullable
    public DetailViewModel getViewModel() {
        // Returns whatever model is currently stored in the field, which is null before any model
        // has been stored.
        return viewModel;
    }

    public abstract void setViewModel(@Nullable DetailViewModel viewModel);

}
