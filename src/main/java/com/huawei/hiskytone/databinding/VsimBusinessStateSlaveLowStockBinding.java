/*
 * Declares the binding contract for a layout with one status TextView. It holds an event handler,
 * a view model and an int visibility, and leaves their three setters for a subclass to implement.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class VsimBusinessStateSlaveLowStockBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView statusText;
    // variables
    @Bindable
    protected com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler eventHandler;
    @Bindable
    protected com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel;
    /**
     * This is a primitive field, so it holds 0 until the subclass's setVisibility stores a value.
     */
    @Bindable
    protected int visibility;

    /**
     * The subclass resolves the TextView and passes it here with the number of slots it observes.
     */
    protected VsimBusinessStateSlaveLowStockBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
    }

    public abstract void setEventHandler(@Nullable com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler eventHandler);

    public abstract void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel);

    public abstract void setVisibility(int visibility);

}
