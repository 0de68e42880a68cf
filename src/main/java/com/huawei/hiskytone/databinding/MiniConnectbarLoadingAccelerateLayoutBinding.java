/*
 * Declares the three text views of the loading-accelerate bar layout, exposed as public final
 * fields. It also keeps the view model and visibility in protected fields. An implementing
 * subclass fills these through the abstract setters; unlike the failure layouts, there is no event
 * handler.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;

public abstract class MiniConnectbarLoadingAccelerateLayoutBinding extends ViewDataBinding {

    protected MiniConnectbarLoadingAccelerateLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView extraText
        ) {
        // localFieldCount sets how many observables the base class can watch for this layout.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.extraText = extraText;
    }
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView extraText;
    @Bindable
    protected MiniVSimConnectBarViewModel mViewModel;
    @Bindable
    protected int mVisibility;

    public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);
    public abstract void setVisibility(int visibility);
}
