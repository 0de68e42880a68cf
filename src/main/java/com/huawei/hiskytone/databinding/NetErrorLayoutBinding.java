/*
 * Holds the view references for a network-error panel and declares five bindable inputs: a view
 * model, a click handler, the panel's visibility, whether it reacts to clicks and the network
 * button's visibility. The four view fields are fixed in the constructor.
 * NetErrorLayoutBindingImpl implements the setters and applies the inputs to the views when it
 * rebinds.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

public abstract class NetErrorLayoutBinding extends ViewDataBinding {

    /**
     * 错误状态显示
     */
    @Bindable
    protected ErrorViewModel errorViewModel;

    /**
     * 点击事件
     */
    @Bindable
    protected ErrorEventHandler errorEventHandler;

    /**
     * 可见性
     */
    @Bindable
    protected int layoutVisibility;

    /**
     * 是否可点击
     */
    @Bindable
    protected boolean clickable;

    /**
     * Visibility value that NetErrorLayoutBindingImpl applies to networkButton.
     */
    @Bindable
    protected int buttonVisibility;

    /**
     * 切换网络按钮
     */
    @NonNull
    public final SetNetworkBtn networkButton;

    /**
     * 错误状态提示
     */
    @NonNull
    public final TextView errorText;

    /**
     * 错误状态图
     */
    @NonNull
    public final ImageView errorImage;

    /**
     * 错误状态布局
     */
    @NonNull
    public final ColumnLinearLayout errorLayout;

    /**
     * The views arrive by position; the subclass casts each slot of its bindings array to the type
     * at the same position here.
     */
    protected NetErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,

                                    SetNetworkBtn networkButton, TextView errorText,
                                    ImageView errorImage,
                                    ColumnLinearLayout errorLayout) {

            // Stores the binding component, the root view and the count of observable local
            // fields, which is 1 in the subclass, for the view model.
            super(_bindingComponent, _root, _localFieldCount);

            this.networkButton = networkButton;
            this.errorText = errorText;
            this.errorImage = errorImage;
            this.errorLayout = errorLayout;
    }

    /**
     * @param errorEventHandler 错误状态事件
     */
    public abstract void setErrorEventHandler(@Nullable ErrorEventHandler errorEventHandler);

    /**
     * @param errorViewModel 错误状态显示
     */
    public abstract void setErrorViewModel(@Nullable ErrorViewModel errorViewModel);

    /**
     * @param layoutVisibility 错误状态显示
     */
    public abstract void setLayoutVisibility(int layoutVisibility);

    /**
     * @param clickable 是否可点击
     */
    public abstract void setClickable(boolean clickable);

    /**
     * @param buttonVisibility 按钮可见性
     */
    public abstract void setButtonVisibility(int buttonVisibility);

}
