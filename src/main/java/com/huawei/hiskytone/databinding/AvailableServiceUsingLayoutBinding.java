/*
 * Declares the binding for this layout. The button and image views are public finals fixed at
 * construction. Four bindable variables, event handler, index, view model and view status, are
 * stored by a subclass through the abstract setters.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.skytone.framework.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * Abstract Binding.
 */
public abstract class AvailableServiceUsingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final EmuiButton button;
    @NonNull
    public final RoundCornerImageView image;

    /**
     * These fields are only declared here; subclass setters assign them and decide which changes
     * schedule a rebind.
     */
    @Bindable
    protected ViewStatus viewStatus;

    @Bindable
    protected FullVSimConnectPageEventHandler eventHandler;

    @Bindable
    protected int index;

    @Bindable
    protected FullVSimConnectPageViewModel viewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observable objects it tracks; the Impl passes
     * 1 for its view model.
     */
    protected AvailableServiceUsingLayoutBinding(DataBindingComponent bindingComponent,
            View rootView, int localFieldCount, EmuiButton button,
            RoundCornerImageView image) {
        super(bindingComponent, rootView, localFieldCount);
        this.button = button;
        this.image = image;
    }

    public abstract void setEventHandler(
            @Nullable FullVSimConnectPageEventHandler eventHandler);

    public abstract void setIndex(int index);

    public abstract void setViewModel(
            @Nullable FullVSimConnectPageViewModel viewModel);

    public abstract void setViewStatus(@Nullable ViewStatus viewStatus);
}
