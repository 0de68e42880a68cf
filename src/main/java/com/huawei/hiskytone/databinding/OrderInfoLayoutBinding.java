/*
 * Holds the order information layout's three directly reachable views and its three bindable
 * variables: a view model, an event handler and a title. The setters are abstract;
 * OrderInfoLayoutBindingImpl implements them and refreshes the views when values change.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.OrderInfoViewModel;

public abstract class OrderInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView orderNumDscExtra;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView dscText;
    /**
     * The implementing binding also listens to this model's property changes once setViewModel is
     * called.
     */
    @Bindable
    protected OrderInfoViewModel mViewModel;

    @Bindable
    protected OrderInfoEventHandler mEventHandler;

    @Bindable
    protected String mTitle;

    protected OrderInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView orderNumDscExtra
        , LinearLayout contentLayout
        , TextView dscText
    ) {
        // Passes the number of observed local fields up to the base binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.orderNumDscExtra = orderNumDscExtra;
        this.contentLayout = contentLayout;
        this.dscText = dscText;
    }
    public abstract void setViewModel(@Nullable OrderInfoViewModel viewModel);
    public abstract void setEventHandler(@Nullable OrderInfoEventHandler eventHandler);
    public abstract void setTitle(@Nullable String title);
}
