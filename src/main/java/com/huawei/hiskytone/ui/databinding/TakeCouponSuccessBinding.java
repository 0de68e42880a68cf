/*
 * Abstract data-binding class for the take_coupon_success layout. It holds final references to
 * four EmuiButtons, two LinearLayouts and a RefreshLinearLayout, plus bindable
 * PresentCardClaimViewModel and int status slots. Each button appears twice, once as a plain field
 * and once with a huge-screen prefix, next to a hugeScreenLayout container. All static factories
 * pass R.layout.take_coupon_success to ViewDataBinding, defaulting the component through
 * DataBindingUtil. A concrete subclass implements setViewModel and setStatus, and the getters
 * return the protected fields.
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
import com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class TakeCouponSuccessBinding extends ViewDataBinding {

    /**
     * Null until the subclass's setViewModel stores a model.
     */
    @Bindable
    protected PresentCardClaimViewModel mViewModel;

    /**
     * Primitive, so getStatus returns 0 until the subclass's setStatus writes here.
     */
    @Bindable
    protected int mStatus;

    @NonNull
    public final EmuiButton helpButton;

    @NonNull
    public final EmuiButton hugeScreenHelpButton;

    @NonNull
    public final EmuiButton guideButton;

    @NonNull
    public final EmuiButton hugeScreenGuideButton;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout hugeScreenLayout;

    @NonNull
    public final RefreshLinearLayout refreshLayout;

    /**
     * Argument order is help, huge-screen help, refresh, huge-screen layout, guide, huge-screen
     * guide, bottom; callers must match it positionally.
     */
    protected TakeCouponSuccessBinding(Object dataBindingComponent, View root
            , int localFieldCount, EmuiButton helpButton, EmuiButton hugeScreenHelpButton
            , RefreshLinearLayout refreshLayout, LinearLayout hugeScreenLayout, EmuiButton guideButton
            , EmuiButton hugeScreenGuideButton, LinearLayout bottomLayout) {
        // The base class is initialised with the root view and localFieldCount before the seven
        // view fields are set.
        super(dataBindingComponent, root, localFieldCount);

        this.helpButton = helpButton;
        this.hugeScreenHelpButton = hugeScreenHelpButton;
        this.refreshLayout = refreshLayout;
        this.hugeScreenLayout = hugeScreenLayout;
        this.guideButton = guideButton;
        this.hugeScreenGuideButton = hugeScreenGuideButton;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public static TakeCouponSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate through the component overload, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TakeCouponSuccessBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and leaves the parent and attach choice to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TakeCouponSuccessBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object dataBindingComponent) {
        // With a non-null root, layout params come from it, and attachToRoot true also adds the
        // tree to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.take_coupon_success
                , root, attachToRoot, dataBindingComponent);
    }

    @NonNull
    @Deprecated
    public static TakeCouponSuccessBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object dataBindingComponent) {
        // No parent is given, so the caller must add the binding's root view to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.take_coupon_success, null
                , false, dataBindingComponent);
    }

    public static TakeCouponSuccessBinding bind(@NonNull View view) {
        // The view must be the root of an inflated take_coupon_success tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TakeCouponSuccessBinding bind(@NonNull View view
            , @Nullable Object dataBindingComponent) {
        // The cast relies on the library mapping R.layout.take_coupon_success to this binding
        // type.
        return (TakeCouponSuccessBinding) ViewDataBinding.bind(dataBindingComponent, view
                , R.layout.take_coupon_success);
    }

    /**
     * Null is accepted; the subclass stores the model and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable PresentCardClaimViewModel viewModel);

    @Nullable
    public PresentCardClaimViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Takes a primitive int, so there is no null case, unlike setViewModel.
     */
    public abstract void setStatus(int status);

    public int getStatus() {
        // Returns the last value the subclass stored, 0 by default.
        return mStatus;
    }
}
