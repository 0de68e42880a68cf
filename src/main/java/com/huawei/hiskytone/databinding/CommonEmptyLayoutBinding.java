/*
 * Declares the empty-state layout binding: a root LinearLayout reference plus bindable visibility,
 * icon and text values whose abstract setters CommonEmptyLayoutBindingImpl implements.
 */
package com.huawei.hiskytone.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * 空布局
 *
 */
public abstract class CommonEmptyLayoutBinding extends ViewDataBinding {
    @Bindable
    protected int visibility;
    @Bindable
    protected Drawable icon;
    @Bindable
    protected String text;

    /**
     * rootLayout is assigned once here; localFieldCount is the number of observable slots the
     * subclass may register, zero in CommonEmptyLayoutBindingImpl.
     */
    protected CommonEmptyLayoutBinding(Object bindingComponent, View root,
                                       int localFieldCount, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    @NonNull
    public final LinearLayout rootLayout;


    public abstract void setVisibility(int visibility);

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setText(@Nullable String text);
}
