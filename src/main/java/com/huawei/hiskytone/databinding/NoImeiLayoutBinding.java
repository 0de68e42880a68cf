/*
 * Abstract binding for a layout that holds an included title app bar binding and exposes two
 * bindable variables, an error view model and an event handler; the generated subclass implements
 * both setters.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.ui.NoIMEIEventHandler;

public abstract class NoImeiLayoutBinding extends ViewDataBinding {

    @NonNull
    public final UiTitleAppbarBinding uiTitleAppbar;

    @Bindable
    protected ErrorViewModel errorViewModel;

    @Bindable
    protected NoIMEIEventHandler eventHandler;

    protected NoImeiLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        UiTitleAppbarBinding uiTitleAppbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.uiTitleAppbar = uiTitleAppbar;
        // Links the included title bar binding to this one as its container, right after storing
        // the reference.
        setContainedBinding(this.uiTitleAppbar);
    }

    /**
     * 设置事件处理
     *
     * @param eventHandler 事件处理
     */
    public abstract void setEventHandler(@Nullable final NoIMEIEventHandler eventHandler);

    /**
     * 设置错误页面数据
     *
     * @param errorViewModel 错误页面数据
     */
    public abstract void setErrorViewModel(@Nullable final ErrorViewModel errorViewModel);
}
