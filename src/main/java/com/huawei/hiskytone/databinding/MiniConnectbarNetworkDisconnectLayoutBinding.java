/*
 * Declares the binding surface for the network-disconnected bar: three @Bindable variables that
 * change only through the abstract setters, and four non-null views that a generated subclass
 * hands in at construction. All observation and view updates live in the subclass, so this type
 * only fixes which variables exist and which views callers may reach directly.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * 网络断开提示布局的绑定。
 */
public abstract class MiniConnectbarNetworkDisconnectLayoutBinding extends ViewDataBinding {

    /**
     * 图标和按钮点击事件的处理者。
     */
    @Bindable
    protected MiniVSimConnectBarEventHandler eventHandler;

    /**
     * 配置根部控件的可见性。
     */
    @Bindable
    protected int visibility;

    /**
     * 显示'网络断开'布局中使用的视图模型。
     */
    @Bindable
    protected MiniVSimConnectBarViewModel viewModel;

    /**
     * The subclass fills this from binding slot 5, the one slot it resolves by view id rather than
     * by a layout tag.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final EmuiButton actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView detailText;

    /**
     * Stores the four views exactly as passed. The third argument goes unchanged to
     * ViewDataBinding as its number of observable local slots, and the subclass passes 1 for its
     * view model.
     */
    protected MiniConnectbarNetworkDisconnectLayoutBinding(DataBindingComponent bindingComponent, View root,
        int localeFieldId, FrameLayout frameLayout, EmuiButton actionButton, TextView titleText, TextView detailText) {
        super(bindingComponent, root, localeFieldId);
        this.frameLayout = frameLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.detailText = detailText;
    }

    /**
     * 图标和按钮点击事件的处理者。
     */
    public abstract void setEventHandler(@Nullable MiniVSimConnectBarEventHandler handler);

    /**
     * 配置根部控件的可见性。
     */
    public abstract void setVisibility(int visibility);

    /**
     * 显示'网络断开'布局中使用的视图模型。
     */
    public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);
}
