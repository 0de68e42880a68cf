/*
 * Base binding for a take-card layout: it exposes the root LinearLayout and the card number text
 * field, and holds bindable TakeCardViewModel and event handler slots that a subclass fills
 * through the two abstract setters.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTakeCardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout layout;
    @NonNull
    public final huawei.widget.HwEditText cardNumberInput;
    // variables
    @Bindable
    protected com.huawei.hiskytone.viewmodel.TakeCardViewModel mViewModel;
    @Bindable
    protected BaseEventHandler mEventHandler;

    /**
     * Stores the two views passed in by the subclass. The local field count tells the base class
     * how many observables to track.
     */
    protected ActivityTakeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout layout, huawei.widget.HwEditText cardNumberInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.cardNumberInput = cardNumberInput;
    }
    public abstract void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.TakeCardViewModel viewModel);
    public abstract void setEventHandler(@Nullable BaseEventHandler eventHandler);
}
