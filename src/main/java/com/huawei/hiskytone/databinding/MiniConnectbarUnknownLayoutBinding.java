/*
 * Declares what the unknown-state connect bar binding exposes. It holds three public views set
 * once at construction and three bindable inputs: a visibility, a click handler and a view model.
 * A subclass applies these inputs to the views.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class MiniConnectbarUnknownLayoutBinding extends ViewDataBinding {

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
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    /**
     * localFieldCount sets how many observable objects the subclass can register for change
     * callbacks.
     */
    protected MiniConnectbarUnknownLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EmuiButton button, TextView messageText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public abstract void setVisibility(int visibility);

    public abstract void setEventHandler(@Nullable MiniVSimConnectBarEventHandler eventHandler);

    public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);
}
