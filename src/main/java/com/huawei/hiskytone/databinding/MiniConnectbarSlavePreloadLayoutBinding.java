/*
 * Declares what the slave preload connect bar binding exposes. It holds four public view
 * references, fixed at construction, and three bindable inputs: an int visibility, a click handler
 * and a view model. A subclass stores these inputs and pushes them into the views when bindings
 * run.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class MiniConnectbarSlavePreloadLayoutBinding extends ViewDataBinding {

    /**
     * Written by the abstract setters below and read by the subclass when its bindings execute.
     */
    @Bindable
    protected int mVisibility;
    @Bindable
    protected MiniVSimConnectBarEventHandler mButtonListener;
    @Bindable
    protected MiniVSimConnectBarViewModel mVsimConnectBarVm;
    @NonNull
    public final EmuiButton button;

    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    /**
     * localFieldCount is the number of observable objects the subclass may register for change
     * callbacks.
     */
    protected MiniConnectbarSlavePreloadLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EmuiButton button, FrameLayout layout, TextView messageText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.layout = layout;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public abstract void setVisibility(int visibility);

    public abstract void setEventHandler(@Nullable MiniVSimConnectBarEventHandler eventHandler);

    public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);
}
