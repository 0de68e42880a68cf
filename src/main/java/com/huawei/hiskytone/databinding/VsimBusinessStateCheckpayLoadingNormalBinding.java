/*
 * Holds the status and counter TextViews from the inflated layout and the bindable event handler,
 * view model and visibility that VsimBusinessStateCheckpayLoadingNormalBindingImpl binds to them.
 * The subclass supplies both views from its bindings array and implements the setters, and
 * localFieldCount is handed to ViewDataBinding to size its observable slots.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public abstract class VsimBusinessStateCheckpayLoadingNormalBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView registeringCountText;

    /**
     * Changed only through the subclass setters, which decide whether the views are rebound.
     */
    @Bindable
    protected FullVSimConnectPageEventHandler mEventHandler;
    @Bindable
    protected FullVSimConnectPageViewModel mViewModel;
    @Bindable
    protected int mVisibility;

    protected VsimBusinessStateCheckpayLoadingNormalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView statusText
        , android.widget.TextView registeringCountText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
        this.registeringCountText = registeringCountText;
    }
    public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler EventHandler);
    public abstract void setVisibility(int Visibility);
    public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel);

}
