/*
 * Declares the abstract binding for the AP tip layout, which holds two bindable variables, an
 * event handler and an int visibility, for the implementation to read when binding.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ApTipLayoutBinding extends ViewDataBinding {
      @Bindable protected com.huawei.hiskytone.databinding.BaseEventHandler mEventHandler;
      @Bindable protected int mVisibility;

      protected ApTipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
            super(_bindingComponent, _root, _localFieldCount);
      }
}
