/*
 * Abstract layout binding that only passes its component, root view and observed-field count up to
 * ViewDataBinding.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FavoritesLayoutBinding extends ViewDataBinding {
    protected FavoritesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
