/*
 * Declares the views of a layout with a scroll view and three text views, plus a bindable
 * BaseEventHandler. A generated subclass supplies the views and implements setHandler.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

public abstract class SettingWlanDisableBinding extends ViewDataBinding {
    @NonNull
    public final ScrollView scrollContent;
    @NonNull
    public final TextView helpTextOne;
    @NonNull
    public final TextView helpTextThird;
    @NonNull
    public final TextView helpTextTwo;
    /**
     * Written by the subclass's setHandler and read when that subclass executes its bindings.
     */
    @Bindable
    protected BaseEventHandler handler;

    protected SettingWlanDisableBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ScrollView scrollContent, TextView helpTextOne,
        TextView helpTextThird, TextView helpTextTwo) {
        super(bindingComponent, root, localFieldCount);
        this.scrollContent = scrollContent;
        this.helpTextOne = helpTextOne;
        this.helpTextThird = helpTextThird;
        this.helpTextTwo = helpTextTwo;
    }

    public abstract void setHandler(@Nullable BaseEventHandler handler);
}
