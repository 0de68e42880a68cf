/*
 * Declares the abstract binding for the coupon empty-state layout. It exposes four layout views as
 * public fields and holds a CommonStateViewModel and an int state as bindable variables, which the
 * implementation turns into view updates. Subclasses assign the variables through the two abstract
 * setters.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.CommonStateViewModel;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.column.RefreshLinearLayout;

/**
 * 门票为空布局控制
 */

public abstract class CardCouponEmptyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ColumnLinearLayout columnLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RefreshLinearLayout refreshLayout;
    @Bindable
    protected CommonStateViewModel mViewModel;
    @Bindable
    protected int mState;
    @NonNull
    public final TwinklingRefreshLayout twinklingLayout;

    /**
     * The views arrive in the order column, bottom, refresh, twinkling and are stored before any
     * bind runs, so callers must pass them in that order.
     */
    protected CardCouponEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ColumnLinearLayout columnLayout, LinearLayout bottomLayout, RefreshLinearLayout refreshLayout, TwinklingRefreshLayout twinklingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.columnLayout = columnLayout;
        this.bottomLayout = bottomLayout;
        this.refreshLayout = refreshLayout;
        this.twinklingLayout = twinklingLayout;
    }

    public abstract void setViewModel(@Nullable CommonStateViewModel viewModel);

    /**
     * The implementation applies this int as the root view's visibility.
     */
    public abstract void setState(int state);
}
