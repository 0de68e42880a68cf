/*
 * Declares the binding for a preload time-product layout. It exposes the preload and time layouts
 * and the title and detail texts, and holds a bindable view model and event handler. The
 * constructor only stores the four views, and the implementation's abstract setters fill the two
 * bindable fields.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public abstract class VsimStatePreloadTimeProductInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView detailText;

    @NonNull
    public final LinearLayout preloadLayout;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Unlike the sibling bindings, these fields have no m prefix, so any subclass code must use
     * these exact names.
     */
    @Bindable
    protected FullVSimConnectPageViewModel viewModel;

    @Bindable
    protected FullVSimConnectPageEventHandler eventHandler;

    /**
     * The parameter order (preload, time, title, detail) differs from the field declaration order,
     * so callers must pass views in this order.
     */
    protected VsimStatePreloadTimeProductInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout preloadLayout
        , LinearLayout timeLayout
        , TextView titleText
        , TextView detailText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.preloadLayout = preloadLayout;
        this.timeLayout = timeLayout;
        this.titleText = titleText;
        this.detailText = detailText;
    }
    public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel);

    public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler EventHandler);
}
