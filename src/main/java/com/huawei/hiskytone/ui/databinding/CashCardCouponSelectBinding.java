/*
 * Declares the views and view model slot that every binding of the cash card coupon selection
 * layout exposes, plus static helpers that build such a binding from an inflated view or by
 * inflating that layout. Each helper without a component argument passes DataBindingUtil's default
 * component to its component-taking counterpart. That counterpart delegates to ViewDataBinding and
 * casts the result to this type. Concrete subclasses must implement setViewModel. getViewModel
 * just returns the protected field, which stays null until a subclass assigns it.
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
import com.huawei.hiskytone.viewmodel.CashCardCouponSelectViewModel;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;

/**
 * Base binding for the cash card coupon selection layout.
 */
public abstract class CashCardCouponSelectBinding extends ViewDataBinding {
    /**
     * Marked Bindable so property change notifications can be raised for it; nothing in this class
     * assigns it.
     */
    @Bindable
    protected CashCardCouponSelectViewModel viewModel;
    @NonNull
    public final EmuiAppbar appBar;
    @NonNull
    public final EmuiButton confirmButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final IncludeErrorGroupBinding contentStateBinding;
    @NonNull
    public final EmuiRecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    /**
     * The recycler view arrives as cashCardRecyclerView and is stored as recyclerView. Parameter
     * order differs from field order, so arguments must follow the parameter list.
     */
    protected CashCardCouponSelectBinding(Object bindingComponent, View view, int localFieldCount, EmuiButton confirmButton, LinearLayout contentLayout, TwinklingRefreshLayout refreshLayout, EmuiRecyclerView cashCardRecyclerView, EmuiAppbar appBar, IncludeErrorGroupBinding contentStateBinding) {
        super(bindingComponent, view, localFieldCount);
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = cashCardRecyclerView;
        this.appBar = appBar;
        this.contentStateBinding = contentStateBinding;
    }

    public static CashCardCouponSelectBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CashCardCouponSelectBinding bindWithComponent(@NonNull View view, @Nullable Object dataBindingComponent) {
        // Binds to an existing view hierarchy; if the binding created for that view is not a
        // CashCardCouponSelectBinding, the cast throws ClassCastException.
        return (CashCardCouponSelectBinding) bind(dataBindingComponent, view, R.layout.activity_cash_card_coupon_select_layout);
    }

    @NonNull
    public static CashCardCouponSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CashCardCouponSelectBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithParentAndComponent(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CashCardCouponSelectBinding inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object dataBindingComponent) {
        return (CashCardCouponSelectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_cash_card_coupon_select_layout, viewGroup, attachToParent, dataBindingComponent);
    }

    @Deprecated
    @NonNull
    public static CashCardCouponSelectBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object dataBindingComponent) {
        // With no parent and attachToParent false, the returned root is left detached, and layout
        // params that would come from a parent are not applied.
        return (CashCardCouponSelectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_cash_card_coupon_select_layout, null, false, dataBindingComponent);
    }

    @Nullable
    public CashCardCouponSelectViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable CashCardCouponSelectViewModel viewModel);
}
