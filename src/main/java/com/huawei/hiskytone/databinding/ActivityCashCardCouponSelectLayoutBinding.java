/*
 * Declares the binding for a cash-card coupon selection screen: the confirm button, content
 * container, refresh layout, recycler list and an included error-group binding are fixed public
 * fields, and one bindable variable, the coupon-select view model, is set through an abstract
 * setter that the subclass implements.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.CashCardCouponSelectViewModel;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.framework.widget.SafeRecyclerView;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class ActivityCashCardCouponSelectLayoutBinding extends ViewDataBinding {

    @NonNull
    public final EmuiButton confirmButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final IncludeErrorGroupLayoutBinding errorGroupBinding;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final SafeRecyclerView recyclerView;

    @Bindable
    protected CashCardCouponSelectViewModel couponSelectViewModel;

    /**
     * The included error-group binding is registered as contained right after it is stored, so its
     * rebind requests are routed through this binding; the base constructor gets the number of
     * observable fields the subclass tracks.
     */
    protected ActivityCashCardCouponSelectLayoutBinding(Object bindingComponent, View view, int localFieldCount, EmuiButton emuiButton,
            LinearLayout linearLayout, TwinklingRefreshLayout twinklingRefreshLayout, SafeRecyclerView safeRecyclerView,
            IncludeErrorGroupLayoutBinding includeErrorGroupLayoutBinding) {
        super(bindingComponent, view, localFieldCount);
        this.confirmButton = emuiButton;
        this.contentLayout = linearLayout;
        this.refreshLayout = twinklingRefreshLayout;
        this.recyclerView = safeRecyclerView;
        this.errorGroupBinding = includeErrorGroupLayoutBinding;
        setContainedBinding(this.errorGroupBinding);
    }

    public abstract void setCouponSelectViewModel(@Nullable CashCardCouponSelectViewModel cashCardCouponSelectViewModel);
}
