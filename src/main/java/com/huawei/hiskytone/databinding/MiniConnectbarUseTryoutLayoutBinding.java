/*
 * Declares the view fields and bindable variables for a tryout connect-bar layout: a button and
 * two text views, plus an event handler, an int status and a view model. A subclass implements the
 * three setters and applies the values to the views.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public abstract class MiniConnectbarUseTryoutLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.huawei.skytone.widget.emui.EmuiButton mActionButton;
    @NonNull
    public final android.widget.TextView mContentText;
    @NonNull
    public final android.widget.TextView mTitleText;
    @Bindable
    protected com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler mEventHandler;
    /**
     * Being a plain int, the status is 0 until it is set.
     */
    @Bindable
    protected int mStatus;
    @Bindable
    protected com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel mViewModel;

    /**
     * Arguments arrive in the order button, content text, title text; the subclass picks them from
     * its bindings array by index.
     */
    protected MiniConnectbarUseTryoutLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.huawei.skytone.widget.emui.EmuiButton ActionButton
        , android.widget.TextView ContentText
        , android.widget.TextView TitleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mActionButton = ActionButton;
        this.mContentText = ContentText;
        this.mTitleText = TitleText;
    }
    public abstract void setEventHandler(@Nullable com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler EventHandler);
    public abstract void setStatus(int Status);
    public abstract void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel ViewModel);

}
