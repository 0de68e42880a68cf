/*
 * Declares the binding for a tab container layout, holding one bindable DestSelectTabItem that the
 * subclass passes on to its detail view.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.skytone.ui.destselect.DestSelectTabItem;

public abstract class DestselectTabcontainterActivityLayoutBinding extends ViewDataBinding {
    @Bindable
    protected DestSelectTabItem tabItem;


    protected DestselectTabcontainterActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
