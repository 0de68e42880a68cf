/*
 * Declares a single-message error layout binding, exposing its error text, image and column
 * container plus a bindable click handler and visibility for a subclass to apply.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.skytone.widget.column.ColumnLinearLayout;

public abstract class LoadFailedSingleDescLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ImageView errorImage;
    @NonNull
    public final ColumnLinearLayout errorLayout;
    @Bindable
    protected ErrorEventHandler mHandler;
    @Bindable
    protected int mVisibility;

    /**
     * Views are stored in the order text, image, container, so subclasses must pass them in that
     * order.
     */
    protected LoadFailedSingleDescLayoutBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, ImageView imageView, ColumnLinearLayout columnLinearLayout) {
        super(bindingComponent, view, localFieldCount);
        this.errorText = textView;
        this.errorImage = imageView;
        this.errorLayout = columnLinearLayout;
    }
}
