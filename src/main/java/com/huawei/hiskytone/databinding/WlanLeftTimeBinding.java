/*
 * Declares the binding for a WLAN remaining-time screen. It keeps typed references to the counter,
 * ads view, text views, content layout and scroll view, plus bindable fields for an ads click
 * listener, a view model and an event handler. The constructor only stores the views supplied by
 * the implementation, and the view model and handler setters are left abstract.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.hiskytone.ui.WlanLeftTimeEventHandler;
import com.huawei.hiskytone.viewmodel.WlanLeftTimeViewModel;
import com.huawei.hiskytone.widget.AdsView;
import com.huawei.hiskytone.widget.TimeCounterView;

public abstract class WlanLeftTimeBinding extends ViewDataBinding {
    @NonNull
    public final TimeCounterView timeCounter;
    @NonNull
    public final AdsView adsView;
    @Bindable
    protected AdsView.OnClickListener clickListener;
    @Bindable
    protected WlanLeftTimeViewModel viewModel;
    @NonNull
    public final TextView remindingTimeDesc;
    @NonNull
    public final TextView actionText;
    @Bindable
    protected WlanLeftTimeEventHandler eventHandler;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ScrollView scrollView;

    protected WlanLeftTimeBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TimeCounterView timeCounter
        , AdsView adsView
        , TextView remindingTimeDesc
        , TextView actionText
        , LinearLayout contentLayout
        , ScrollView scrollView
        ) {
        // The subclass passes views taken from its bindings array, and nothing here reads or
        // changes them beyond storing them.
        super(_bindingComponent, _root, _localFieldCount);
        this.timeCounter = timeCounter;
        this.adsView = adsView;
        this.remindingTimeDesc = remindingTimeDesc;
        this.actionText = actionText;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(@Nullable WlanLeftTimeViewModel ViewModel);

    public abstract void setEventHandler(@Nullable WlanLeftTimeEventHandler EventHandler);
}
