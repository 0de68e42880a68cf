/*
 * Declares the view handles and the bindable state for a layout with two TimeTextView counters and
 * three text views, and leaves the setters to a concrete subclass. That subclass turns the setters
 * into view updates. The stored view model, status, visibility and handler are protected, so the
 * subclass's executeBindings can read them directly.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.hiskytone.widget.TimeTextView;

public abstract class VsimBusinessStateSlavenormalOrderBinding extends ViewDataBinding {


    @NonNull
    public final TimeTextView timeTextPrimary;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TimeTextView timeTextSecondary;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected FullVSimConnectPageViewModel viewModel;
    @Bindable
    protected ViewStatus status;
    @Bindable
    protected int visibility;
    @Bindable
    protected FullVSimConnectPageEventHandler handler;
      /**
       * localFieldCount tells the base class how many observable slots the subclass will register.
       * The five view references arrive already looked up and are kept as final fields.
       */
      protected VsimBusinessStateSlavenormalOrderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TimeTextView timeTextPrimary
        , TextView subtitleText
        , TextView detailText
        , TimeTextView timeTextSecondary
        , TextView titleText
        ) {
            super(bindingComponent, root, localFieldCount);
            this.timeTextPrimary = timeTextPrimary;
            this.subtitleText = subtitleText;
            this.detailText = detailText;
            this.timeTextSecondary = timeTextSecondary;
            this.titleText = titleText;
    }
    /**
     * Only three setters are abstract here; the concrete subclass adds its own status setter.
     */
    public abstract void setVisibility(int Visibility);
    public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel);
    public abstract void setHandler(@Nullable FullVSimConnectPageEventHandler Handler);
}
