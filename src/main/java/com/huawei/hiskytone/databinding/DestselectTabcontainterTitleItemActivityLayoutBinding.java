/*
 * Declares the binding for a title row with two bindable values, a DestSelectContentListViewModel
 * and a DestSelectContentItem, kept in protected fields for subclasses; the constructor only
 * passes its arguments to ViewDataBinding.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.DestSelectContentListViewModel;
import com.huawei.skytone.ui.destselect.DestSelectContentItem;

public abstract class DestselectTabcontainterTitleItemActivityLayoutBinding extends ViewDataBinding {
    @Bindable
    protected DestSelectContentListViewModel viewModel;
    @Bindable
    protected DestSelectContentItem titleItem;


    protected DestselectTabcontainterTitleItemActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
