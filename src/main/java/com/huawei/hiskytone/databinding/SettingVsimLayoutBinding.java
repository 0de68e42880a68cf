/*
 * Declares the views and bindable variables of the global-data settings layout: a title, a switch
 * container, title and content texts, and an item row with its image. It only stores what the
 * subclass passes in; the subclass sets the variables and applies them to the views.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingVsimLayoutBinding extends ViewDataBinding {
    /**
     * Handler whose onInitClicked the subclass attaches to itemLayout; the subclass also forwards
     * it to the included app bar.
     */
    @Bindable
    protected com.huawei.hiskytone.ui.DiagnoseGlobalDataEventHandler mEventHandler;
    /**
     * Source of the header padding, item text and switch state that the subclass binds.
     */
    @Bindable
    protected com.huawei.hiskytone.viewmodel.DiagnoseGlobalDataViewModel mViewModel;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.FrameLayout switchButton;
    @NonNull
    public final android.widget.TextView contentTwo;
    @NonNull
    public final android.widget.TextView titleOne;
    @NonNull
    public final android.widget.TextView titleThree;
    @NonNull
    public final android.widget.TextView titleTwo;
    @NonNull
    public final android.widget.RelativeLayout itemLayout;
    @NonNull
    public final android.widget.ImageView itemImage;
    @NonNull
    public final android.widget.TextView contentOne;
    /**
     * Each view comes from a slot of the subclass's bindings array; for example, titleView comes
     * from slot 2 and switchButton from slot 7.
     */
    protected SettingVsimLayoutBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.FrameLayout switchButton
        , android.widget.TextView contentTwo
        , android.widget.TextView titleOne
        , android.widget.TextView titleThree
        , android.widget.TextView titleTwo
        , android.widget.RelativeLayout itemLayout
        , android.widget.ImageView itemImage
        , android.widget.TextView contentOne
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.switchButton = switchButton;
        this.contentTwo = contentTwo;
        this.titleOne = titleOne;
        this.titleThree = titleThree;
        this.titleTwo = titleTwo;
        this.itemLayout = itemLayout;
        this.itemImage = itemImage;
        this.contentOne = contentOne;
    }
    public abstract void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.DiagnoseGlobalDataViewModel viewModel);
    public abstract void setEventHandler(@Nullable com.huawei.hiskytone.ui.DiagnoseGlobalDataEventHandler eventHandler);
}
