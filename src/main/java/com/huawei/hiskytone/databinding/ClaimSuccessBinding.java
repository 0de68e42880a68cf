/*
 * Declares the claim-success layout binding: its two buttons and refresh layout, plus bindable
 * viewModel and visibility values whose abstract setters ClaimSuccessBindingImpl turns into view
 * updates.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.ClaimViewModel;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class ClaimSuccessBinding extends ViewDataBinding {
    @NonNull
    public final EmuiButton firstButton;
    @NonNull
    public final RefreshLinearLayout refreshLayout;
    @NonNull
    public final EmuiButton secondButton;
    @Bindable
    protected ClaimViewModel viewModel;
    @Bindable
    protected int visibility;

    /**
     * The three view references are set once here and never reassigned; localFieldCount tells
     * ViewDataBinding how many observable slots the subclass may register.
     */
    protected ClaimSuccessBinding(Object bindingComponent, View root, int localFieldCount,
                                  EmuiButton firstButton, RefreshLinearLayout refreshLayout,
                                  EmuiButton secondButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.refreshLayout = refreshLayout;
        this.secondButton = secondButton;
    }

    public abstract void setViewModel(@Nullable ClaimViewModel claimViewModel);

    public abstract void setVisibility(int visibility);
}
