/*
 * Declares the binding for a layout that holds three included product bindings (flux, time and
 * acc) and bindable handler, status, display-mode and view-model fields. The constructor stores
 * each child and marks it as contained, and the implementation's abstract setters fill in the
 * bindable fields.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public abstract class VsimProductinfoStateNormalLimitBinding extends ViewDataBinding {

    @NonNull
    public final VsimAccProductInfoBinding accProductInfo;

    @NonNull
    public final VsimFluxProductInfoBinding fluxProductInfo;

    @NonNull
    public final VsimTimeProductInfoBinding timeProductInfo;

    @Bindable
    protected FullVSimConnectPageEventHandler mEventHandler;

    @Bindable
    protected ViewStatus mViewStatus;

    /**
     * Held as an int. The implementation applies it directly as the root view's visibility.
     */
    @Bindable
    protected int mDisplayMode;

    @Bindable
    protected FullVSimConnectPageViewModel mViewModel;

    protected VsimProductinfoStateNormalLimitBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , VsimFluxProductInfoBinding fluxProductInfo
        , VsimTimeProductInfoBinding timeProductInfo
        , VsimAccProductInfoBinding accProductInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fluxProductInfo = fluxProductInfo;
        // setContainedBinding links the child to this binding, so the child is treated as part of
        // this parent.
        setContainedBinding(this.fluxProductInfo);
        this.timeProductInfo = timeProductInfo;
        setContainedBinding(this.timeProductInfo);
        this.accProductInfo = accProductInfo;
        setContainedBinding(this.accProductInfo);
    }
    public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler EventHandler);

    public abstract void setDisplayMode(int DisplayMode);

    public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel);

    public abstract void setViewStatus(@Nullable ViewStatus ViewStatus);
}
