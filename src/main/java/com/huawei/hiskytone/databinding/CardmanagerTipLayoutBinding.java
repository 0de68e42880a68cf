/*
 * Declares the bindable fields of the tip layout binding: tip text, event handler, icon flag and
 * tip visibility. The implementing class holds the setters and writes the views.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CardmanagerTipLayoutBinding extends ViewDataBinding {
    @Bindable
    protected CharSequence mTipText;
    @Bindable
    protected BaseEventHandler mEventHandler;
    @Bindable
    protected boolean mIconVisible;
    @Bindable
    protected int mTipVisibility;

    protected CardmanagerTipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
