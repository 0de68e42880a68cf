/*
 * Keeps the closed-state TextView from the inflated layout along with bindable view model, event
 * handler and visibility fields. A concrete subclass supplies the view and implements the three
 * setters, and localFieldCount is passed to ViewDataBinding to size its observable slots.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public abstract class VsimBusinessStateClosedBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView closedText;

    /**
     * Readable by subclasses; the abstract setters are the only way this class offers to change
     * them.
     */
    @Bindable
    protected FullVSimConnectPageViewModel viewModel;
    @Bindable
    protected FullVSimConnectPageEventHandler eventHandler;
    @Bindable
    protected int visibility;

    protected VsimBusinessStateClosedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView closedText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closedText = closedText;
    }
    public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel);
    public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler EventHandler);
    public abstract void setVisibility(int Visibility);

}
