/*
 * Keeps the TextView from the inflated layout together with the bindable event handler, visibility
 * and view model. VsimBusinessStateAirmodeBindingImpl passes the view in and implements the three
 * setters, and localFieldCount goes to ViewDataBinding to size its observable slots.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public abstract class VsimBusinessStateAirmodeBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView airmodeText;

    /**
     * Assigned only through the subclass setters, which decide which changes schedule a rebind.
     */
    @Bindable
    protected FullVSimConnectPageEventHandler mEventHandler;
    @Bindable
    protected int mVisibility;
    @Bindable
    protected FullVSimConnectPageViewModel mViewModel;

    protected VsimBusinessStateAirmodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView airmodeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.airmodeText = airmodeText;
    }
    public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler EventHandler);
    public abstract void setVisibility(int Visibility);
    public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel);

}
