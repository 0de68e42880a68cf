/*
 * Holds the two text views and the two bindable variables of the enterprise server screen, with
 * abstract setters for a subclass to implement.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.EnterprisePayViewModel;

public abstract class ActivityEnterpriseServerBinding extends ViewDataBinding {

    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    /**
     * These are stored by the setters declared below and read by the subclass's binding logic.
     */
    @Bindable
    protected EnterprisePayViewModel mViewModel;
    @Bindable
    protected BaseEventHandler mEventHandler;

    /**
     * Stores the two text views passed in by the subclass and forwards _localFieldCount to the
     * base class.
     */
    protected ActivityEnterpriseServerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView primaryText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
    public abstract void setViewModel(@Nullable EnterprisePayViewModel viewModel);

    public abstract void setEventHandler(@Nullable BaseEventHandler eventHandler);
}
