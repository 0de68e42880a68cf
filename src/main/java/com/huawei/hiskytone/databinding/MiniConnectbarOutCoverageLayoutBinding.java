/*
 * Declares the binding surface for an out-of-coverage connect bar. It exposes an action button, a
 * description text and a title text supplied by a subclass, and three bindable variables: the
 * event handler, an integer visibility and the view model, whose setters the subclass implements.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class MiniConnectbarOutCoverageLayoutBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected MiniVSimConnectBarEventHandler mEventHandler;
    @Bindable
    protected int mVisibility;
    @Bindable
    protected MiniVSimConnectBarViewModel mViewModel;
    @NonNull
    public final EmuiButton actionButton;
    @NonNull
    public final TextView descriptionText;
    /**
     * Set once by the constructor; the implementing binding locates this view by id and never
     * writes it.
     */
    @NonNull
    public final TextView titleText;

    /**
     * _localFieldCount sizes the base class's observed-field table, and the views are kept exactly
     * as the caller passes them.
     */
    protected MiniConnectbarOutCoverageLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EmuiButton actionButton
        , TextView descriptionText
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }
    public abstract void setEventHandler(@Nullable MiniVSimConnectBarEventHandler EventHandler);
    public abstract void setVisibility(int Visibility);
    public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel ViewModel);
}
