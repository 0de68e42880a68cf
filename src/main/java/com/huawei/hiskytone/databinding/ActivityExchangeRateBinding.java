/*
 * Declares the views and bindable variables for the exchange-rate screen: a view model, an event
 * handler, two frame layouts, a sliding panel and an included error group layout. It also declares
 * abstract setters for the two variables.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.ExchangeRateViewModel;
import com.huawei.skytone.widget.slidinguppanel.SlidingUpPanelLayout;

public abstract class ActivityExchangeRateBinding extends ViewDataBinding {

    @Bindable
    protected ExchangeRateViewModel mViewModel;
    @Bindable
    protected BaseEventHandler mHandler;
    @NonNull
    public final FrameLayout flChangeCurrency;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final SlidingUpPanelLayout slidingPanel;
    @NonNull
    public final IncludeExchangeRateErrorGroupLayoutBinding errorGroupLayout;

    protected ActivityExchangeRateBinding(Object _bindingComponent, View _root, int _localFieldCount 
    , FrameLayout flChangeCurrency 
    , FrameLayout frameLayout 
    , SlidingUpPanelLayout slidingPanel 
    , IncludeExchangeRateErrorGroupLayoutBinding errorGroupLayout 
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flChangeCurrency = flChangeCurrency;
        this.frameLayout = frameLayout;
        this.slidingPanel = slidingPanel;
        this.errorGroupLayout = errorGroupLayout;
        // Registering the error group as contained links its rebinds to this binding.
        setContainedBinding(this.errorGroupLayout);

    }
    /**
     * The implementation stores the value, marks its dirty bit, notifies listeners and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ExchangeRateViewModel ViewModel);
    public abstract void setHandler(@Nullable BaseEventHandler Handler);


}
