/*
 * Declares the view fields and bindable variables shared by the accelerate layout binding. These
 * are two buttons, a tip layout and a button layout, plus event handler, position, view model and
 * status values that the implementing subclass writes through its setters.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class VsimAccelerateLayoutBinding extends ViewDataBinding
{

    @NonNull
    public final EmuiButton btnConfirm;
    @NonNull
    public final LinearLayout accelerateTipLayout;
    @NonNull
    public final EmuiButton btnCancel;
    @NonNull
    public final LinearLayout btnLayout;
    @Bindable
    protected FullVSimConnectPageEventHandler eventHandler;
    /**
     * The implementing subclass passes this raw value to the root view's setVisibility.
     */
    @Bindable
    protected int position;
    @Bindable
    protected FullVSimConnectPageViewModel viewModel;
    @Bindable
    protected ViewStatus viewStatus;

    public abstract void setPosition(int position);

    public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel model);

    public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler handler);

    /**
     * Views arrive in the order confirm, tip layout, button layout, cancel, which differs from the
     * field order; localFieldCount is the number of observed objects that the subclass tracks.
     */
    protected VsimAccelerateLayoutBinding(DataBindingComponent dataBindingComponent, View view, int localFieldCount, EmuiButton confirmButton, LinearLayout tipLayout, LinearLayout buttonLayout, EmuiButton cancelButton)
    {
        super(dataBindingComponent, view, localFieldCount);
        btnConfirm = confirmButton;
        accelerateTipLayout = tipLayout;
        btnLayout = buttonLayout;
        btnCancel = cancelButton;
    }
}
