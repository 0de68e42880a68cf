/*
 * Declares the binding contract for a layout with one status TextView, and holds the event
 * handler, visibility and view model that its subclass binds through the three abstract setters.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class VsimBusinessStateRootBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView statusText;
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
     * The subclass supplies the resolved TextView and the number of slots it observes.
     */
    protected VsimBusinessStateRootBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
    }

    public abstract void setEventHandler(@Nullable com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler eventHandler);

    public abstract void setVisibility(int visibility);

    public abstract void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel);

}
