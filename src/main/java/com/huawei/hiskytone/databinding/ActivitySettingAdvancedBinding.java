/*
 * Abstract binding for the advanced settings screen that holds the views of three rows as public
 * final fields, each assigned once in the constructor. The first two rows have a title, a switch
 * and a summary; the third has an icon and a title. It declares a bindable view model and event
 * handler whose abstract setters a concrete subclass implements.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.SettingAdvancedActivityEventHandler;
import com.huawei.hiskytone.viewmodel.SettingAdvancedViewModel;

public abstract class ActivitySettingAdvancedBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout firstLayout;
    @NonNull
    public final TextView firstTitle;
    @NonNull
    public final Switch firstSwitch;
    @NonNull
    public final TextView firstSummary;
    @NonNull
    public final RelativeLayout secondLayout;
    @NonNull
    public final TextView secondTitle;
    @NonNull
    public final Switch secondSwitch;
    @NonNull
    public final TextView secondSummary;
    @NonNull
    public final RelativeLayout thirdLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView thirdTitle;


    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
     * tracks.
     */
    protected ActivitySettingAdvancedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout firstLayout, TextView firstTitle, Switch firstSwitch, TextView firstSummary
        , RelativeLayout secondLayout, TextView secondTitle, Switch secondSwitch, TextView secondSummary
        , RelativeLayout thirdLayout, ImageView iconImage, TextView thirdTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.firstTitle = firstTitle;
        this.firstSwitch = firstSwitch;
        this.firstSummary = firstSummary;
        this.secondLayout = secondLayout;
        this.secondTitle = secondTitle;
        this.secondSwitch = secondSwitch;
        this.secondSummary = secondSummary;
        this.thirdLayout = thirdLayout;
        this.iconImage = iconImage;
        this.thirdTitle = thirdTitle;
    }


    @Bindable
    protected SettingAdvancedViewModel mViewModel;

    public abstract void setViewModel(@Nullable SettingAdvancedViewModel ViewModel);

    @Bindable
    protected SettingAdvancedActivityEventHandler mEventHandler;

    public abstract void setEventHandler(@Nullable SettingAdvancedActivityEventHandler EventHandler);
    
}
