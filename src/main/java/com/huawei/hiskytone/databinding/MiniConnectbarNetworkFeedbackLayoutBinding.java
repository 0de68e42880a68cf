/*
 * Declares the binding surface for the network-feedback bar: three @Bindable variables that change
 * only through the abstract setters, and the title and subtitle views that a generated subclass
 * passes in. All observation and view updates live in the subclass.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;

/**
 * 网络存在异常，反馈异常的布局绑定。
 */
public abstract class MiniConnectbarNetworkFeedbackLayoutBinding extends ViewDataBinding {

    /**
     * The subclass applies this to its root layout when bit 4 or a full rebind is pending.
     */
    @Bindable
    protected int visibility;

    @Bindable
    protected MiniVSimConnectBarViewModel viewModel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * 图标点击事件的处理者。
     */
    @Bindable
    protected MiniVSimConnectBarEventHandler eventHandler;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; the subclass passes 1, the slot its view
     * model is registered in.
     */
    protected MiniConnectbarNetworkFeedbackLayoutBinding(DataBindingComponent bindingComponent, View root,
        int localFieldCount, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * 配置根部控件的可见性。
     */
    public abstract void setVisibility(int visibility);

    /**
     * 图标点击事件的处理者。
     */
    public abstract void setEventHandler(@Nullable MiniVSimConnectBarEventHandler handler);

    /**
     * 显示'反馈网络异常'布局中使用的视图模型。
     */
    public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);
}
