/*
 * Declares the abstract binding for the My screen's header layout. It holds public references to
 * the toolbar, search icon, avatar and three text views, plus the bindable view model and event
 * handler. A subclass passes the views in and implements the two setters, whose implementations
 * also schedule a rebind.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.huawei.hiskytone.ui.MyFragmentEventHandler;
import com.huawei.hiskytone.viewmodel.MyViewModel;
import com.huawei.skytone.framework.widget.RoundCornerImageView;

/**
 * 用于My模块的区域子布局
 *
 */
public abstract class SettingLayoutBinding extends ViewDataBinding {
    // variable
    @Bindable
    protected MyViewModel viewModel;
    @Bindable
    protected MyFragmentEventHandler eventHandler;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ImageView searchIcon;
    // views
    @NonNull
    public final RoundCornerImageView avatarImage;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;

    /**
     * variableCount goes to ViewDataBinding as the number of observable slots; each view argument
     * is stored exactly as given, so the final fields never change afterwards.
     */
    protected SettingLayoutBinding(Object bindingComponent, View root, int variableCount, CollapsingToolbarLayout collapsingToolbar,
                                ImageView searchIcon, RoundCornerImageView avatarImage,
                                TextView loginText, TextView nameText, TextView phoneText) {
        super(bindingComponent, root, variableCount);
        this.collapsingToolbar = collapsingToolbar;
        this.searchIcon = searchIcon;
        this.avatarImage = avatarImage;
        this.loginText = loginText;
        this.nameText = nameText;
        this.phoneText = phoneText;
    }

    // variable setter
    public abstract void setViewModel(@Nullable MyViewModel viewModel);
    public abstract void setEventHandler(@Nullable MyFragmentEventHandler eventHandler);
}
