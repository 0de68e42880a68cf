/*
 * Abstract data-binding class for the claim_success layout. It holds final references to seven
 * views (four EmuiButtons, two LinearLayouts and a RefreshLinearLayout) and two bindable slots, a
 * PresentCardClaimViewModel and an int. All inflate and bind paths reach ViewDataBinding with
 * R.layout.claim_success and default the component through DataBindingUtil when none is given. A
 * concrete subclass implements setViewModel and setStatus, and the getters read the protected
 * fields back.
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

public abstract class ClaimSuccessBinding extends ViewDataBinding {

    /**
     * Stays null until the subclass's setViewModel writes it.
     */
    @Bindable
    protected PresentCardClaimViewModel mViewModel;

    /**
     * The int that getStatus returns; because setStatus is abstract, this field changes only if
     * the subclass writes to it.
     */
    @Bindable
    protected int mPosition;

    @NonNull
    public final EmuiButton primaryButton;

    @NonNull
    public final EmuiButton secondaryButton;

    @NonNull
    public final EmuiButton leftButton;

    @NonNull
    public final EmuiButton rightButton;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RefreshLinearLayout refreshLayout;

    /**
     * Buttons and layouts are interleaved in the parameter list; each argument is matched to its
     * field by name, not by position.
     */
    protected ClaimSuccessBinding(Object dataBindingComponent, View root, int localFieldCount
            , EmuiButton primaryButton, EmuiButton secondaryButton, RefreshLinearLayout refreshLayout
            , LinearLayout contentLayout, EmuiButton leftButton, EmuiButton rightButton
            , LinearLayout bottomLayout
    ) {
        // The base class must receive the root and localFieldCount before the view fields are
        // filled.
        super(dataBindingComponent, root, localFieldCount);

        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public static ClaimSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClaimSuccessBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and attach flag through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClaimSuccessBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.claim_success
                , root, attachToRoot, dataBindingComponent);
    }

    @NonNull
    @Deprecated
    public static ClaimSuccessBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object dataBindingComponent) {
        // No parent is given, so the returned root view has no layout params from a container.
        return ViewDataBinding
                .inflateInternal(inflater, R.layout.claim_success, null, false, dataBindingComponent);
    }

    public static ClaimSuccessBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated claim_success tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClaimSuccessBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // The cast assumes the library returns this binding type for R.layout.claim_success.
        return (ClaimSuccessBinding) ViewDataBinding.bind(dataBindingComponent, view
                , R.layout.claim_success);
    }

    /**
     * A null model is allowed; the subclass decides how it is stored and rebound.
     */
    public abstract void setViewModel(@Nullable PresentCardClaimViewModel viewModel);

    @Nullable
    public PresentCardClaimViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Takes a primitive int, so unlike setViewModel it has no null case.
     */
    public abstract void setStatus(int status);

    public int getStatus() {
        // Reads mPosition, which is 0 until the subclass's setStatus assigns it.
        return mPosition;
    }
}
