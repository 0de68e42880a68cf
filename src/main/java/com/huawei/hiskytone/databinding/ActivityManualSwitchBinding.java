/*
 * Declares the binding base for the manual switch screen. It has no view fields, only a bindable
 * switch model and an event handler, with an abstract setter for each that an implementation must
 * provide.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.ManualSwitchModel;

public abstract class ActivityManualSwitchBinding extends ViewDataBinding {

    @Bindable
    protected ManualSwitchModel mSwitchModel;
    @Bindable
    protected BaseEventHandler mHandler;

    protected ActivityManualSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount 
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setSwitchModel(@Nullable ManualSwitchModel SwitchModel);
    public abstract void setHandler(@Nullable BaseEventHandler Handler);


}
