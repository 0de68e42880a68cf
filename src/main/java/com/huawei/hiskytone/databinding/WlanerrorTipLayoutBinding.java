/*
 * Declares the binding for a WLAN error tip layout whose only bindable value is a
 * BaseEventHandler, and leaves the setter to the implementation.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import android.view.View;

public abstract class WlanerrorTipLayoutBinding extends ViewDataBinding {
    @Bindable
    protected BaseEventHandler eventHandler;

    protected WlanerrorTipLayoutBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEventHandler(@Nullable BaseEventHandler EventHandler);
}
