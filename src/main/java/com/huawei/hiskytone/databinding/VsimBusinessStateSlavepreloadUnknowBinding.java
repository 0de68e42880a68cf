/*
 * Declares two text view handles and the bindable visibility, view model and handler for a layout,
 * leaving all three setters abstract for a concrete subclass. The stored fields here carry an m
 * prefix, unlike the other binding declarations in this package.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public abstract class VsimBusinessStateSlavepreloadUnknowBinding extends ViewDataBinding {


    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @Bindable
    protected int mVisibility;
    @Bindable
    protected FullVSimConnectPageViewModel mViewModel;
    @Bindable
    protected FullVSimConnectPageEventHandler mHandler;
      /**
       * Both text views arrive already looked up and are kept as final fields; localFieldCount
       * goes unchanged to the base class.
       */
      protected VsimBusinessStateSlavepreloadUnknowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView firstText
        , TextView secondText
        ) {
            super(bindingComponent, root, localFieldCount);
            this.firstText = firstText;
            this.secondText = secondText;
    }
    public abstract void setHandler(@Nullable FullVSimConnectPageEventHandler Handler);
    public abstract void setVisibility(int Visibility);
    public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel);
}
