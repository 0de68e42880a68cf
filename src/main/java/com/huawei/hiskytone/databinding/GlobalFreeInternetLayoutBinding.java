/*
 * Declares the binding for a layout with a check box, an image, a scroll view and an included
 * title app bar, plus two bindable variables whose setters a generated subclass implements.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.GlobalInternetEventHandler;
import com.huawei.hiskytone.viewmodel.GlobalFreeInternetViewModel;

public abstract class GlobalFreeInternetLayoutBinding extends ViewDataBinding {

    @Bindable
    protected GlobalFreeInternetViewModel mViewModel;
    @Bindable
    protected GlobalInternetEventHandler mEventHandler;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final UiTitleAppbarBinding titleAppbar;

    /**
     * localFieldCount is the number of observable slots the subclass registers.
     */
    protected GlobalFreeInternetLayoutBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox, ImageView imageView, ScrollView scrollView, UiTitleAppbarBinding titleAppbar) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.titleAppbar = titleAppbar;
        // Links the included app bar binding to this one, so its pending bindings run when this
        // binding executes.
        setContainedBinding(this.titleAppbar);
    }

    /**
     * @param viewModel 数据模型
     */
    public abstract void setViewModel(@Nullable GlobalFreeInternetViewModel viewModel);

    /**
     * @param eventHandler 点击事件处理
     */
    public abstract void setEventHandler(@Nullable GlobalInternetEventHandler eventHandler);
}
