/*
 * Declares the view references and bindable state of a claim error hint layout. The views are an
 * action button, a hint image, a hint text and the root frame; the state is a view model and a
 * hint visibility value. The subclass fills the four final view fields from the mapped views
 * through the constructor. It must implement setViewModel, the one setter declared here.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.ClaimViewModel;

public abstract class ClaimErrorHintBinding extends ViewDataBinding {
    @Bindable
    protected ClaimViewModel mViewModel;
    @Bindable
    protected int mHintVisibility;
    @NonNull
    public final com.huawei.skytone.widget.emui.EmuiButton actionButton;
    @NonNull
    public final android.widget.ImageView hintImg;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final FrameLayout rootLayout;

    protected ClaimErrorHintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.huawei.skytone.widget.emui.EmuiButton actionButton
        , android.widget.ImageView hintImg
        , android.widget.TextView hintText
        , FrameLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.hintImg = hintImg;
        this.hintText = hintText;
        this.rootLayout = rootLayout;
    }
    public abstract void setViewModel(@Nullable ClaimViewModel ViewModel);
}
