/*
 * Declares the binding for a search result row: a bindable DestSelectSearchItem and the
 * placeholderView, which the subclass supplies through the constructor.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.skytone.ui.destselect.DestSelectSearchItem;

public abstract class DestselectSearchItemActivityLayoutBinding extends ViewDataBinding {
    @Bindable
    protected DestSelectSearchItem item;
    /**
     * Fixed at construction; DestselectSearchItemActivityLayoutBindingImpl sets its visibility
     * from the item.
     */
    @NonNull
    public final View placeholderView;


    protected DestselectSearchItemActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View placeholderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.placeholderView = placeholderView;
    }

}
