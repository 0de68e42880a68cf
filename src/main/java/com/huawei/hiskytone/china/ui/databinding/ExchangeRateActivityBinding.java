/*
 * Declares the typed binding for the exchange-rate activity layout: two frame containers, a bottom
 * sheet, an included error-group header binding and an overlay view, all final and set once by the
 * constructor. Every static inflate and bind overload ends in a ViewDataBinding call with
 * exchange_rate_activity_layout and casts the result to this type. The view model is kept in a
 * @Bindable field written only by the subclass's setViewModel.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.databinding.ExchangeRateErrorGroupBinding;
import com.huawei.hiskytone.ui.exchangerate.viewmodel.ExchangeRateViewModel;
import com.huawei.skytone.widget.emui.EmuiBottomSheet;

public abstract class ExchangeRateActivityBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final EmuiBottomSheet bottomSheet;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final ExchangeRateErrorGroupBinding headerLayout;

    @NonNull
    public final View overlayView;

    @Bindable
    protected ExchangeRateViewModel mViewModel;

    /**
     * The parameter order (content, bottom, sheet, header, overlay) differs from the field order,
     * and the two FrameLayout arguments are adjacent, so a subclass that swaps them still compiles
     * but wires the wrong containers.
     */
    protected ExchangeRateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout contentContainer, FrameLayout bottomContainer, EmuiBottomSheet bottomSheet,
        ExchangeRateErrorGroupBinding headerLayout, View overlayView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.bottomContainer = bottomContainer;
        this.bottomSheet = bottomSheet;
        this.headerLayout = headerLayout;
        this.overlayView = overlayView;
    }

    public abstract void setViewModel(@Nullable ExchangeRateViewModel viewModel);

    @Nullable
    public ExchangeRateViewModel getViewModel() {
        // Returns null until setViewModel has stored one.
        return mViewModel;
    }

    @NonNull
    public static ExchangeRateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExchangeRateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true, the new view is added to root; otherwise root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ExchangeRateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ExchangeRateActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.exchange_rate_activity_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ExchangeRateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ExchangeRateActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.exchange_rate_activity_layout, null, false, bindingComponent
        );
    }
    /**
     * Binds an already inflated view, expected to be the root of exchange_rate_activity_layout,
     * using the default component.
     */
    public static ExchangeRateActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExchangeRateActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent
    ) {
        return (ExchangeRateActivityBinding)bind(bindingComponent, view, R.layout.exchange_rate_activity_layout);
    }
}
