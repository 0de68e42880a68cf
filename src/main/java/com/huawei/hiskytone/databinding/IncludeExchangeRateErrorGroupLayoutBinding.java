/*
 * Binding base for a reduced state layout: a FrameLayout holding progress, error and load-fail
 * included bindings bound to a CommonStateViewModel, with no empty layout or login view. Each
 * included binding is registered with setContainedBinding right after assignment, tying it to this
 * parent. The load-fail part is a CommonLoadFailLayoutBinding rather than the card-coupon variant.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.CommonStateViewModel;

public abstract class IncludeExchangeRateErrorGroupLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CardCouponErrLayoutBinding errorBinding;
    @NonNull
    public final CommonLoadFailLayoutBinding loadFailBinding;
    @Bindable
    protected CommonStateViewModel mModel;
    @NonNull
    public final LoadDataProgressBinding progressBinding;

    /**
     * Declared abstract; the concrete subclass decides how the model reaches the included
     * bindings.
     */
    public abstract void setModel(@Nullable CommonStateViewModel commonStateViewModel);

    protected IncludeExchangeRateErrorGroupLayoutBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout, CommonLoadFailLayoutBinding commonLoadFailLayoutBinding, LoadDataProgressBinding loadDataProgressBinding, CardCouponErrLayoutBinding cardCouponErrLayoutBinding) {
        super(bindingComponent, view, localFieldCount);
        this.container = frameLayout;
        this.loadFailBinding = commonLoadFailLayoutBinding;
        setContainedBinding(this.loadFailBinding);
        this.progressBinding = loadDataProgressBinding;
        setContainedBinding(this.progressBinding);
        this.errorBinding = cardCouponErrLayoutBinding;
        setContainedBinding(this.errorBinding);
    }
}
