/*
 * Declares the binding contract for a layout with a status TextView and a title TextView. The
 * subclass resolves both views, and it also implements the three setters for the event handler,
 * visibility and view model held below.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class VsimBusinessStateRegisteringBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView titleText;
    // variables
    @Bindable
    protected com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler eventHandler;
    /**
     * This is a primitive field, so it reads 0 until a value is set.
     */
    @Bindable
    protected int visibility;
    @Bindable
    protected com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel;

    /**
     * _localFieldCount sizes the slots the subclass uses to observe objects; the two views arrive
     * already resolved from its bindings array.
     */
    protected VsimBusinessStateRegisteringBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView statusText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
        this.titleText = titleText;
    }

    public abstract void setEventHandler(@Nullable com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler eventHandler);

    public abstract void setVisibility(int visibility);

    public abstract void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel);

}
