/*
 * Declares an abstract binding for a layout with a network button, a frame, a message text, an
 * icon image and a column layout, and three bindable variables: a button visibility, a
 * SearchDefaultModel and an event handler. The constructor stores the five views it is handed. A
 * subclass implements the three setters and decides how the variables reach those views.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.SearchDefaultFragmentEventHandler;
import com.huawei.hiskytone.viewmodel.SearchDefaultModel;
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

/**
 * 搜索默认页异常提示布局绑定类
 */
public abstract class SearchDefaultErrorLayoutBinding extends ViewDataBinding {
    @NonNull
    public final SetNetworkBtn networkButton;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ColumnLinearLayout contentLayout;

    /**
     * Holds the value last passed to setButtonVisibility; the subclass decides how it reaches the views.
     */
    @Bindable
    protected int mButtonVisibility;

    /**
     * mModel and mEventHandler are only held here. Whether later changes to them are observed or
     * applied depends on the subclass's setters.
     */
    @Bindable
    protected SearchDefaultModel mModel;

    @Bindable
    protected SearchDefaultFragmentEventHandler mEventHandler;


    // setter

    /**
     * @param buttonVisibility 按钮可见性
     */
    public abstract void setButtonVisibility(int buttonVisibility);

    /**
     * @param model 绑定的数据模型，用于数据显示
     */
    public abstract void setModel(@Nullable SearchDefaultModel model);

    /**
     * @param eventHandler 事件处理
     */

    public abstract void setEventHandler(@Nullable SearchDefaultFragmentEventHandler eventHandler);

    /**
     * @param bindingComponent 绑定组件
     * @param rootView 需要绑定到的视图View
     * @param localFieldCount 需要绑定到前端的
     * 变量数量
     */
    protected SearchDefaultErrorLayoutBinding(final Object bindingComponent, final View rootView, final int localFieldCount,
        SetNetworkBtn networkButton, FrameLayout frameLayout,TextView messageText,
        ImageView iconImage, ColumnLinearLayout contentLayout) {
        // localFieldCount is passed straight to ViewDataBinding, which uses it for the number of
        // observable fields this binding can register. The five views are then stored as given,
        // with no checks.
        super(bindingComponent, rootView, localFieldCount);
        this.networkButton = networkButton;
        this.frameLayout = frameLayout;
        this.messageText = messageText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
    }
}
