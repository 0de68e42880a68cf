/*
 * Declares the icon image and label text fields of a tools layout, plus bindable slots for a
 * full-page event handler, a view model and a ViewStatus status that a subclass fills in and
 * applies to the views.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hiskytone.logic.vsim.ViewStatus;

public abstract class MyToolsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mIconImage;
    @NonNull
    public final TextView mLabelText;
    @Bindable
    protected com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler mEventHandler;
    @Bindable
   protected com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel mViewModel;
    @Bindable
    protected ViewStatus mStatus;

    /**
     * Arguments are stored in the public final fields after the base constructor has taken the
     * local field count.
     */
    protected MyToolsLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView IconImage
        , TextView LabelText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mIconImage = IconImage;
        this.mLabelText = LabelText;
    }
    public abstract void setEventHandler(@Nullable com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler EventHandler);
    public abstract void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel ViewModel);

}
