/*
 * Binds include_exchange_rate_error_group_layout to a CommonStateViewModel. That layout is a root
 * FrameLayout that nests three included layouts, each with its own binding class. The nested
 * bindings are kept as final fields next to the frame, so a caller reaches every nested view
 * through this one object. Factories bind an existing root or inflate the layout and cast the
 * result, and the variants without a component use DataBindingUtil.getDefaultComponent(). The
 * model field here is named viewModel, not mViewModel, and only a subclass's setViewModel writes
 * it.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.CommonStateViewModel;

/**
 * 汇率错误分组布局View绑定类。
 */
public abstract class ExchangeRateErrorGroupBinding extends ViewDataBinding {

    /**
     * Null until setViewModel is called; getViewModel returns it unchanged.
     */
    @Bindable
    protected CommonStateViewModel viewModel;

    protected ExchangeRateErrorGroupBinding(
        Object bindingComponent, View root, int localFieldCount,
        FrameLayout rootFrame,
        CommonLoadFailBinding errorBinding,
        LoadDataProgressBinding groupBinding,
        CardCouponErrBinding retryBinding) {
        // The superclass is initialised first, then the frame and the three nested bindings are
        // each assigned once.
        super(bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
        this.errorBinding = errorBinding;
        this.groupBinding = groupBinding;
        this.retryBinding = retryBinding;
    }

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final CommonLoadFailBinding errorBinding;

    /**
     * Named groupBinding but typed LoadDataProgressBinding. Go by the type when looking for the
     * views it holds.
     */
    @NonNull
    public final LoadDataProgressBinding groupBinding;

    /**
     * Named retryBinding but typed CardCouponErrBinding; its views are those of that binding
     * class.
     */
    @NonNull
    public final CardCouponErrBinding retryBinding;

    @Deprecated
    public static ExchangeRateErrorGroupBinding bindViewWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast assumes root was inflated from include_exchange_rate_error_group_layout.
        return (ExchangeRateErrorGroupBinding)bind(bindingComponent, root, R.layout.include_exchange_rate_error_group_layout);
    }

    @Deprecated
    @NonNull
    public static ExchangeRateErrorGroupBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false gives a detached root without parent layout params.
        return (ExchangeRateErrorGroupBinding)inflateInternal(inflater, R.layout.include_exchange_rate_error_group_layout, null, false, bindingComponent);
    }

    public static ExchangeRateErrorGroupBinding bindView(@NonNull View root) {
        // The non-deprecated entry point. It delegates with the default component, so the result
        // matches bindViewWithComponent with that component.
        return bindViewWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExchangeRateErrorGroupBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
                                                                       @Nullable Object bindingComponent) {
        // With attachToParent true the root is added to parent. With false, parent only shapes its
        // layout params.
        return (ExchangeRateErrorGroupBinding)inflateInternal(inflater, R.layout.include_exchange_rate_error_group_layout, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ExchangeRateErrorGroupBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExchangeRateErrorGroupBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a null parent leaves the root detached whatever attachToParent says.
        return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 获取DataBinding注入变量的值。
     *
     * @return DataBinding注入变量，类型为{@link CommonStateViewModel}。
     */
    @Nullable
    public CommonStateViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Abstract, so the concrete subclass decides how a new model refreshes the frame and the
     * nested layouts.
     */
    public abstract void setViewModel(@Nullable CommonStateViewModel viewModel);

}
