/*
 * Declares the data-binding contract for a failure layout. It keeps final references to a
 * ColumnLinearLayout container, a message TextView and an error ImageView that a subclass
 * supplies. It also holds three bindable variables: the dispatch model, a visibility value and a
 * click handler. Concrete subclasses implement the abstract setters to store each variable and
 * schedule the views to be refreshed from it.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.DetailDispatchEventHandler;
import com.huawei.hiskytone.viewmodel.DetailDispatchModel;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

public abstract class DetailDispatchRetrieveFailedLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ColumnLinearLayout failedLayout;
    @NonNull
    public final TextView messageView;

    @NonNull
    public final ImageView errorImage;
    /**
     * These three variables are protected so the implementing subclass can write them in its
     * setters and read them again when it rebinds the views.
     */
    @Bindable
    protected DetailDispatchModel dispatchModel;
    @Bindable
    protected int visibility;
    @Bindable
    protected DetailDispatchEventHandler eventHandler;

    /**
     * The views arrive already resolved from the inflated layout. _localFieldCount tells
     * ViewDataBinding how many observable objects it will track, and the implementing subclass
     * passes 1.
     */
    protected DetailDispatchRetrieveFailedLayoutBinding(final Object _bindingComponent,
                                                        final View _root, final int _localFieldCount, final ColumnLinearLayout failedLayout,
                                                        final TextView messageView, ImageView errorImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.failedLayout = failedLayout;
        this.messageView = messageView;
        this.errorImage = errorImage;
    }

    /**
     *  Sets the detailDispatchModel variable.
     *
     *  @param detailDispatchModel the variable value
     */
    public abstract void setDispatchModel(@Nullable DetailDispatchModel detailDispatchModel);

    /**
     * Sets the visibility variable.
     *
     * @param visibility the variable value
     */
    public abstract void setVisibility(int visibility);

    /**
     * Sets the eventHandler variable.
     *
     * @param eventHandler the variable value
     */
    public abstract void setEventHandler(@Nullable DetailDispatchEventHandler eventHandler);
}
