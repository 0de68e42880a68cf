/*
 * Holds two TextViews from the inflated layout and the bindable event handler, view model and
 * visibility that VsimBusinessOutOfServiceBindingImpl binds to them. The subclass supplies both
 * views from its bindings array and implements the three setters, and localFieldCount is passed on
 * to ViewDataBinding, which sizes its observable slots from it.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public abstract class VsimBusinessOutOfServiceBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView countySlavePreloadText;
    @NonNull
    public final android.widget.TextView tipText;

    /**
     * Written only by the subclass setters, which decide whether a change schedules a rebind.
     */
    @Bindable
    protected FullVSimConnectPageEventHandler mEventHandler;
    @Bindable
    protected FullVSimConnectPageViewModel mViewModel;
    @Bindable
    protected int mVisibility;

    protected VsimBusinessOutOfServiceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView countySlavePreloadText
        , android.widget.TextView tipText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.countySlavePreloadText = countySlavePreloadText;
        this.tipText = tipText;
    }
    public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler EventHandler);
    public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel);
    public abstract void setVisibility(int Visibility);

}
