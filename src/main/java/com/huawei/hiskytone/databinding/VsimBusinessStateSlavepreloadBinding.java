/*
 * Declares the single timer view and the bindable visibility, handler and view model for a layout.
 * A concrete subclass implements the three setters and turns them into view updates.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.hiskytone.widget.TimeTextView;

public abstract class VsimBusinessStateSlavepreloadBinding extends ViewDataBinding {


    @NonNull
    public final TimeTextView timeText;

    @Bindable
    protected int visibility;
    @Bindable
    protected FullVSimConnectPageEventHandler handler;
    @Bindable
    protected FullVSimConnectPageViewModel viewModel;
      /**
       * The timer arrives already looked up and is kept as a final field; localFieldCount goes
       * unchanged to the base class.
       */
      protected VsimBusinessStateSlavepreloadBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TimeTextView timeText
        ) {
            super(bindingComponent, root, localFieldCount);
            this.timeText = timeText;
    }
    public abstract void setVisibility(int Visibility);
    public abstract void setHandler(@Nullable FullVSimConnectPageEventHandler Handler);
    public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel);
}
