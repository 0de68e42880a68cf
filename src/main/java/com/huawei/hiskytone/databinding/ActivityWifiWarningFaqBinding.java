/*
 * Declares the abstract binding base for a layout with a LinearLayout content container, holding a
 * BaseEventHandler and a WifiWarningFaqViewModel as bindable variables whose setters a subclass
 * implements.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.WifiWarningFaqViewModel;

public abstract class ActivityWifiWarningFaqBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @Bindable
    protected BaseEventHandler mEventHandler;
    @Bindable
    protected WifiWarningFaqViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observer slots the subclass may
     * register.
     */
    protected ActivityWifiWarningFaqBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount,
                                            LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
    }
    public abstract void setEventHandler(@Nullable BaseEventHandler eventHandler);
    public abstract void setViewModel(@Nullable WifiWarningFaqViewModel viewModel);
}
