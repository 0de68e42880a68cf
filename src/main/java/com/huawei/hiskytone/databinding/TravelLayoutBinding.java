/*
 * Declares the travel screen's binding: it holds final references to the button, frames, refresh
 * layout, travel view and two included bindings, plus bindable event handler, view model and view
 * status fields. The constructor stores the views, and a subclass supplies the setters.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.travels.TravelEventHandler;
import com.huawei.hiskytone.travels.TravelView;
import com.huawei.hiskytone.travels.TravelViewModel;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class TravelLayoutBinding extends ViewDataBinding {
    @NonNull
    public final EmuiButton actionButton;
    @NonNull
    public final FrameLayout contentFrame;
    @Bindable
    protected TravelEventHandler mEventHandler;
    @NonNull
    public final LoadDataFailLayoutBinding loadFailLayout;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout travelRelativeLayout;
    @NonNull
    public final TravelView travelView;
    @NonNull
    public final TravelStateUndredgeBinding undredgeStateBinding;
    /**
     * No abstract setter for this field is declared here.
     */
    @Bindable
    protected ViewStatus mViewStatus;
    @Bindable
    protected TravelViewModel mViewModel;

    public abstract void setEventHandler(@Nullable TravelEventHandler travelEventHandler);

    public abstract void setViewModel(@Nullable TravelViewModel travelViewModel);

    /**
     * The subclass passes in views it has already located; localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected TravelLayoutBinding(Object dataBindingComponent, View view, int localFieldCount, EmuiButton actionButton, LoadDataFailLayoutBinding loadFailLayoutBinding, FrameLayout contentFrame, RelativeLayout travelRelativeLayout, TwinklingRefreshLayout refreshLayout, TravelStateUndredgeBinding travelStateUndredgeBinding, TravelView travelView) {
        super(dataBindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
        this.loadFailLayout = loadFailLayoutBinding;
        // Registers the included failure layout as a child binding of this one.
        setContainedBinding(this.loadFailLayout);
        this.contentFrame = contentFrame;
        this.travelRelativeLayout = travelRelativeLayout;
        this.refreshLayout = refreshLayout;
        this.undredgeStateBinding = travelStateUndredgeBinding;
        // The included undredge-state binding is registered as a child in the same way.
        setContainedBinding(this.undredgeStateBinding);
        this.travelView = travelView;
    }
}
