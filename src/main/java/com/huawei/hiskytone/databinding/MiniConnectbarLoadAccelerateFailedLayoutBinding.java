/*
 * Declares the binding for a mini connect bar layout with a button, a title view and a tip view,
 * and holds an event handler, a bar visibility and a view model as bindable variables. A subclass
 * must implement the three setters so that each stores its value in the m-prefixed field and
 * refreshes the views that depend on it.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;

/**
 * 加速加载失败迷你连接条布局对应的Binding类
 *
 */
public abstract class MiniConnectbarLoadAccelerateFailedLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.huawei.skytone.widget.emui.EmuiButton button;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView tipView;
    // variables
    @Bindable
    protected MiniVSimConnectBarEventHandler mEventHandler;
    @Bindable
    protected int mBarVisibility;
    @Bindable
    protected MiniVSimConnectBarViewModel mViewModel;

    /**
     * The views arrive already resolved from the layout, and localFieldCount is the number of
     * observed fields the subclass registers.
     */
    protected MiniConnectbarLoadAccelerateFailedLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.huawei.skytone.widget.emui.EmuiButton button
        , android.widget.TextView titleView
        , android.widget.TextView tipView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.titleView = titleView;
        this.tipView = tipView;
    }
    /**
     * The setter parameters are named without the m prefix that the fields above use.
     */
    public abstract void setEventHandler(@Nullable MiniVSimConnectBarEventHandler eventHandler);

    public abstract void setBarVisibility(int barVisibility);

    public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);
}
