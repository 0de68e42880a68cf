/*
 * Declares the variables and the tipText view of the low-version binding; a subclass supplies the
 * mapped view and implements the three setters.
 */
package com.huawei.hiskytone.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class VsimBusinessStateLowVersionBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @androidx.databinding.Bindable
    protected com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel;
    @androidx.databinding.Bindable
    protected com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler eventHandler;
    @androidx.databinding.Bindable
    protected int visibility;

    // views
    @NonNull
    public final TextView tipText;

    /**
     * localFieldCount is passed on to ViewDataBinding and sets how many observable slots the
     * subclass may register; tipText is kept as given.
     */
    protected VsimBusinessStateLowVersionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tipText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tipText = tipText;
    }
    /**
     * Each implementation decides which of these setters mark views for rebinding.
     */
    public abstract void setVisibility(int visibility);
    public abstract void setEventHandler(@Nullable com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler eventHandler);
    public abstract void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel);
}
