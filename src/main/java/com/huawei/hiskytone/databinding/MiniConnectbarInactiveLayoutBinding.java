/*
 * Declares the binding for the inactive mini bar. It exposes a button, an icon container and a
 * title TextView, and holds an event handler, a bar visibility and a view model as bindable
 * variables. A subclass implements the three setters so that each one stores its value and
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
 * 未激活迷你连接条布局对应的Binding类
 */
public abstract class MiniConnectbarInactiveLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.huawei.skytone.widget.emui.EmuiButton button;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final android.widget.TextView textView;
    // variables
    @Bindable
    protected MiniVSimConnectBarEventHandler eventHandler;
    @Bindable
    protected int barVisibility;
    @Bindable
    protected MiniVSimConnectBarViewModel viewModel;

    /**
     * The views arrive already resolved from the layout, and localFieldCount is the number of
     * observed fields the subclass registers.
     */
    protected MiniConnectbarInactiveLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.huawei.skytone.widget.emui.EmuiButton button
        , android.widget.FrameLayout frameLayout
        , android.widget.TextView textView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }
    public abstract void setEventHandler(@Nullable MiniVSimConnectBarEventHandler eventHandler);

    public abstract void setBarVisibility(int barVisibility);

    public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);
}
