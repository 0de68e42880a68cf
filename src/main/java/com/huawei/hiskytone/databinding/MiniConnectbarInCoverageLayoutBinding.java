/*
 * Declares the binding for the in-coverage mini bar: the title and subtitle TextViews it exposes,
 * and the barVisibility and viewModel variables that a subclass's setters must store and push into
 * the views.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;

/**
 * 覆盖区域内迷你连接条布局对应的Binding类
 *
 */
public abstract class MiniConnectbarInCoverageLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView titleView;
    // variables
    @Bindable
    protected int barVisibility;
    @Bindable
    protected MiniVSimConnectBarViewModel viewModel;

    /**
     * The views arrive already resolved from the layout, and localFieldCount tells the base class
     * how many observed fields the subclass will register.
     */
    protected MiniConnectbarInCoverageLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView subtitleView
        , android.widget.TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
    public abstract void setBarVisibility(int barVisibility);

    public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);
}
