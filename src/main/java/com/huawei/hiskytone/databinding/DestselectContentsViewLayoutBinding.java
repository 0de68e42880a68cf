/*
 * Abstract data-binding base whose only state is a bindable DestSelectContentListViewModel. It
 * holds no view references and leaves storing the model to an implementation of setViewModel.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.huawei.hiskytone.viewmodel.DestSelectContentListViewModel;

public abstract class DestselectContentsViewLayoutBinding extends androidx.databinding.ViewDataBinding  {

    @Bindable
    protected DestSelectContentListViewModel viewModel;

    protected DestselectContentsViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable DestSelectContentListViewModel ViewModel);
}
