/*
 * Declares the variables and the two text views of the master-normal binding. A subclass supplies
 * the mapped stateText and openingDescText views and implements the three setters.
 */
package com.huawei.hiskytone.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class VsimBusinessStateMasterNormalBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @androidx.databinding.Bindable
    protected int visibility;
    @androidx.databinding.Bindable
    protected com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel;
    @androidx.databinding.Bindable
    protected com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler eventHandler;

    // views
    @NonNull
    public final TextView stateText;
    @NonNull
    public final TextView openingDescText;

    /**
     * localFieldCount is passed on to ViewDataBinding and sets how many observable slots the
     * subclass may register; both views are stored as given.
     */
    protected VsimBusinessStateMasterNormalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView stateText
        , TextView openingDescText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.stateText = stateText;
        this.openingDescText = openingDescText;
    }
    /**
     * Each implementation decides which of these setters mark views for rebinding and observe the
     * view model.
     */
    public abstract void setEventHandler(@Nullable com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler eventHandler);
    public abstract void setVisibility(int visibility);
    public abstract void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel);
}
