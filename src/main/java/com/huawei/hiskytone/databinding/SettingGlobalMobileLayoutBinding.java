/*
 * Declares the global settings mobile layout binding: public final references to four image views,
 * three RefreshLinearLayout rows and four text views, plus bindable eventHandler and viewModel
 * variables whose setters a subclass implements. The constructor only stores the references in
 * order and forwards the observed field count to ViewDataBinding; it reads no data and changes no
 * views.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingGlobalMobileLayoutBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final android.widget.ImageView firstImage;
    @NonNull
    public final android.widget.ImageView secondImage;
    @NonNull
    public final android.widget.ImageView thirdImage;
    @NonNull
    public final android.widget.ImageView fourthImage;
    @NonNull
    public final com.huawei.skytone.widget.column.RefreshLinearLayout firstRefreshLayout;
    @NonNull
    public final com.huawei.skytone.widget.column.RefreshLinearLayout secondRefreshLayout;
    @NonNull
    public final com.huawei.skytone.widget.column.RefreshLinearLayout thirdRefreshLayout;
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;
    @NonNull
    public final android.widget.TextView thirdText;
    @NonNull
    public final android.widget.TextView fourthText;
    // variables
    @Bindable
    protected BaseEventHandler eventHandler;
    @Bindable
    protected com.huawei.hiskytone.viewmodel.SettingGlobalViewModel viewModel;

    /**
     * The views must be passed in the same order as the parameters; because the four images and
     * the four texts each share one type, passing two of them swapped would compile and silently
     * point fields at the wrong views.
     */
    protected SettingGlobalMobileLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView FirstImage
        , android.widget.ImageView SecondImage
        , android.widget.ImageView ThirdImage
        , android.widget.ImageView FourthImage
        , com.huawei.skytone.widget.column.RefreshLinearLayout FirstRefreshLayout
        , com.huawei.skytone.widget.column.RefreshLinearLayout SecondRefreshLayout
        , com.huawei.skytone.widget.column.RefreshLinearLayout ThirdRefreshLayout
        , android.widget.TextView FirstText
        , android.widget.TextView SecondText
        , android.widget.TextView ThirdText
        , android.widget.TextView FourthText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = FirstImage;
        this.secondImage = SecondImage;
        this.thirdImage = ThirdImage;
        this.fourthImage = FourthImage;
        this.firstRefreshLayout = FirstRefreshLayout;
        this.secondRefreshLayout = SecondRefreshLayout;
        this.thirdRefreshLayout = ThirdRefreshLayout;
        this.firstText = FirstText;
        this.secondText = SecondText;
        this.thirdText = ThirdText;
        this.fourthText = FourthText;
    }
    /**
     * Neither variable is read here, so a null handler or view model only matters to the subclass
     * that binds it.
     */
    public abstract void setEventHandler(@Nullable BaseEventHandler EventHandler);
    public abstract void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.SettingGlobalViewModel ViewModel);
}
