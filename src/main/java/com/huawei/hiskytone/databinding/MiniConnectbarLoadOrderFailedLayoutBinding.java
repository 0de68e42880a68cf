/*
 * Declares the views and bindable state for the order-failed bar layout. The button and message
 * text are exposed as public final fields for callers. The view model, event handler and
 * visibility are kept in protected fields, and an implementing subclass writes them through the
 * abstract setters and reads them when it rebinds.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;

public abstract class MiniConnectbarLoadOrderFailedLayoutBinding extends ViewDataBinding {

    /**
     * The views arrive already located by the caller, and localFieldCount sets how many observable
     * slots the base class reserves.
     */
    protected MiniConnectbarLoadOrderFailedLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.huawei.skytone.widget.emui.EmuiButton button
        , android.widget.TextView messageText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.messageText = messageText;
    }
    @NonNull
    public final com.huawei.skytone.widget.emui.EmuiButton button;
    @NonNull
    public final android.widget.TextView messageText;
    /**
     * The fields are protected so the generated subclass can store values that its executeBindings() then reads
     * when rebinding.
     */
    @Bindable
    protected MiniVSimConnectBarViewModel mViewModel;
    @Bindable
    protected com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler mEventHandler;
    @Bindable
    protected int mVisibility;

    /**
     * The setters are abstract so each implementation decides which dirty bits to mark and when to
     * request a rebind.
     */
    public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);
    public abstract void setEventHandler(@Nullable com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler eventHandler);
    public abstract void setVisibility(int visibility);
}
