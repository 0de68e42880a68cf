/*
 * Binding base for a state layout that stacks progress, error, load-fail and empty included
 * layouts plus an AccountLoginView inside one FrameLayout, all driven by a CommonStateViewModel.
 * The constructor stores each included binding and registers it with setContainedBinding right
 * after assignment, tying it to this parent binding. The login view and container are plain views
 * and are not registered.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.CommonStateViewModel;
import com.huawei.hiskytone.widget.AccountLoginView;

public abstract class IncludeErrorGroupLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CardCouponEmptyLayoutBinding emptyBinding;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CardCouponErrLayoutBinding errorBinding;
    @NonNull
    public final CardCouponLoadFailLayoutBinding loadFailBinding;
    @NonNull
    public final AccountLoginView loginView;
    @Bindable
    protected CommonStateViewModel mModel;
    @NonNull
    public final LoadDataProgressBinding progressBinding;

    /**
     * The implementation in this package stores the model, marks it dirty and forwards it to the
     * empty, load-fail and error bindings on the next rebind.
     */
    public abstract void setModel(@Nullable CommonStateViewModel commonStateViewModel);

    protected IncludeErrorGroupLayoutBinding(Object bindingComponent, View view, int localFieldCount, CardCouponEmptyLayoutBinding cardCouponEmptyLayoutBinding, FrameLayout frameLayout, CardCouponLoadFailLayoutBinding cardCouponLoadFailLayoutBinding, LoadDataProgressBinding loadDataProgressBinding, CardCouponErrLayoutBinding cardCouponErrLayoutBinding, AccountLoginView accountLoginView) {
        super(bindingComponent, view, localFieldCount);
        this.emptyBinding = cardCouponEmptyLayoutBinding;
        setContainedBinding(this.emptyBinding);
        this.container = frameLayout;
        this.loadFailBinding = cardCouponLoadFailLayoutBinding;
        setContainedBinding(this.loadFailBinding);
        this.progressBinding = loadDataProgressBinding;
        setContainedBinding(this.progressBinding);
        this.errorBinding = cardCouponErrLayoutBinding;
        setContainedBinding(this.errorBinding);
        this.loginView = accountLoginView;
    }
}
