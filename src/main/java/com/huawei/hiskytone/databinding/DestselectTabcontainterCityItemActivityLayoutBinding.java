/*
 * Declares the binding for a city entry row. It holds a bindable DestSelectContentCityItem for the
 * text and click data, and a DestSelectContentListViewModel for the click action.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.DestSelectContentListViewModel;
import com.huawei.skytone.ui.destselect.DestSelectContentCityItem;

public abstract class DestselectTabcontainterCityItemActivityLayoutBinding extends ViewDataBinding {
    @Bindable
    protected DestSelectContentCityItem cityItem;
    @Bindable
    protected DestSelectContentListViewModel viewModel;


    protected DestselectTabcontainterCityItemActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
