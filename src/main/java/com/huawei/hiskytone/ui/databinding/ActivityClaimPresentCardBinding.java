/*
 * Exposes the views of the present-card claim screen as final fields and holds the view model and
 * name string that the layout's expressions read. The static inflate overloads build the view tree
 * from R.layout.activity_claim_present_card. The bind overloads instead wrap a tree that was
 * already inflated from that layout. Both paths go through ViewDataBinding and cast the result to
 * this type. Both setters are abstract, so a subclass decides how a new value reaches the views.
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
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public abstract class ActivityClaimPresentCardBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ClaimErrorHintBinding refreshLayout;

    @NonNull
    public final ClaimSuccessBinding contentLayout;

    @NonNull
    public final EmuiProgressBar progressBar;

    @NonNull
    public final EmuiAppbar appBar;

    /**
     * Read back by getViewModel, and null until a value is stored, since nothing in this class
     * assigns it.
     */
    @Bindable
    protected PresentCardClaimViewModel viewModel;

    @Bindable
    protected String name;

    protected ActivityClaimPresentCardBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, ClaimErrorHintBinding refreshLayout, ClaimSuccessBinding contentLayout, EmuiProgressBar progressBar, EmuiAppbar appBar) {
        // The base constructor must run first, and the view references are then fixed for the
        // binding's lifetime because they are final.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.appBar = appBar;
    }

    @NonNull
    public static ActivityClaimPresentCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default component, and with no parent the root view comes back
        // unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static ActivityClaimPresentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false means the root gets no layout params from any
        // parent.
        return (ActivityClaimPresentCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_claim_present_card, null, false, bindingComponent);
    }

    public static ActivityClaimPresentCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ActivityClaimPresentCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view that was inflated from activity_claim_present_card, and the result is
        // cast to this type.
        return (ActivityClaimPresentCardBinding) bind(component, view, R.layout.activity_claim_present_card);
    }

    @NonNull
    public static ActivityClaimPresentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable PresentCardClaimViewModel viewModel);

    @Nullable
    public PresentCardClaimViewModel getViewModel() {
        return viewModel;
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static ActivityClaimPresentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityClaimPresentCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_claim_present_card, root, attachToRoot, bindingComponent);
    }

    public abstract void setName(@Nullable String name);

    @Nullable
    public String getName() {
        return name;
    }
}
