/*
 * Holds the views and bindable variables of a layout binding: a linear layout, an image view and a
 * text view, plus view model, position, event handler and status values. A concrete subclass
 * supplies the views through the protected constructor and implements the three abstract setters
 * that fill these variables.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public abstract class VsimBusinessOpenOutServiceBinding extends ViewDataBinding
{

    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView textView;
    @Bindable
    protected FullVSimConnectPageViewModel mViewModel;
    @Bindable
    protected int mPosition;
    @Bindable
    protected FullVSimConnectPageEventHandler mEventHandler;
    @Bindable
    protected ViewStatus mViewStatus;

    public abstract void setPosition(int position);

    public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel model);

    public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler handler);

    /**
     * Views are stored as given, in the order layout, image, text; localFieldCount goes to the
     * base class as the number of observed objects.
     */
    protected VsimBusinessOpenOutServiceBinding(DataBindingComponent dataBindingComponent, View view, int localFieldCount, LinearLayout linearLayout, ImageView imageView, TextView text)
    {
        super(dataBindingComponent, view, localFieldCount);
        layout = linearLayout;
        iconView = imageView;
        textView = text;
    }
}
