/*
 * Declares the content and status text views of the loading-order bar layout, plus protected view
 * model and visibility fields. An implementing subclass sets these through the abstract setters
 * and reads them when rebinding.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;

public abstract class MiniConnectbarLoadingOrderLayoutBinding extends ViewDataBinding {

    protected MiniConnectbarLoadingOrderLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView contentText
        , android.widget.TextView statusText
        ) {
        // localFieldCount sets the number of observables the base class watches.
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.statusText = statusText;
    }
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView statusText;
    @Bindable
    protected MiniVSimConnectBarViewModel mViewModel;
    @Bindable
    protected int mVisibility;

    public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);
    public abstract void setVisibility(int visibility);
}
