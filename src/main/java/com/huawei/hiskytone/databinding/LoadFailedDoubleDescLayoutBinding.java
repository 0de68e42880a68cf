package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LoadFailedDoubleDescLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView descText;
    @Bindable
    protected ErrorViewModel mModel;
    @Bindable
    protected int mVisibility;
    @NonNull
    public final TextView titleText;

    /**
     * The first TextView is the title and the second the description; the Impl passes bindings[2]
     * and then bindings[1].
     */
    protected LoadFailedDoubleDescLayoutBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = textView;
        this.descText = textView2;
    }

    public abstract void setModel(@Nullable ErrorViewModel model);
}
