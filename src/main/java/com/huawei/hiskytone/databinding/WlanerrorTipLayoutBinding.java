package com.huawei.hiskytone.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Holds only the event handler, which is passed down to the included title bar.
 */
public abstract class WlanerrorTipLayoutBinding extends ViewDataBinding {
    @Bindable
    protected BaseEventHandler eventHandler;

    protected WlanerrorTipLayoutBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEventHandler(@Nullable BaseEventHandler EventHandler);
}
