/*
 * Declares the binding surface for the default speed bar: three @Bindable variables reached only
 * through the abstract setters, and four non-null views fixed at construction. No binding logic
 * lives here; a subclass implements the setters and applies the values to the views.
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
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * 默认状态的网速提示的整体布局。
 */
public abstract class MiniConnectbarNormalSpeedLayoutBinding extends ViewDataBinding {

    @Bindable
    protected MiniVSimConnectBarViewModel mViewModel;

    @Bindable
    protected int mVisibility;

    @NonNull
    public final TextView speedText;

    @NonNull
    public final EmuiButton actionButton;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView unitText;

    /**
     * 布局中点击事件的处理者。
     */
    @Bindable
    protected MiniVSimConnectBarEventHandler mEventHandler;

    /**
     * Keeps the four views in the order given. localFieldCount is passed to ViewDataBinding
     * unchanged as its number of observable slots.
     */
    protected MiniConnectbarNormalSpeedLayoutBinding(DataBindingComponent bindingComponent, View root,
        int localFieldCount, TextView speedText, EmuiButton actionButton, TextView valueText, TextView unitText) {
        super(bindingComponent, root, localFieldCount);
        this.speedText = speedText;
        this.actionButton = actionButton;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    /**
     * 配置根部控件的可见性。
     */
    public abstract void setVisibility(int visibility);

    /**
     * 布局中点击事件的处理者。
     */
    public abstract void setEventHandler(@Nullable MiniVSimConnectBarEventHandler handler);

    /**
     * 显示'默认网速'布局中使用的视图模型。
     */
    public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);
}
