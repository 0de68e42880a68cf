/*
 * Holds final references to the views of a title app bar: title and subtitle text, back, second
 * and third buttons, an icon, five linear layouts and a refresh layout. It also holds four
 * bindable variables: a title string, a view model, an event handler and an int visibility value.
 * The abstract class only stores what its constructor is given, so a concrete subclass must supply
 * the bindings that use these variables.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.BaseViewModelEx;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class OrderConfirmUiTitleAppbarBinding extends ViewDataBinding {

    @NonNull
    public final EmuiTextView titleTextView;

    @NonNull
    public final EmuiButton backButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout backLayout;

    @NonNull
    public final EmuiButton secondButton;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final EmuiButton thirdButton;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final LinearLayout fourthLayout;

    @NonNull
    public final LinearLayout fifthLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RefreshLinearLayout refreshLayout;

    @Bindable
    protected String mTitle;

    @Bindable
    protected BaseViewModelEx mViewModel;

    @Bindable
    protected BaseEventHandler mEventHandler;

    /**
     * Defaults to 0, which equals View.VISIBLE, until assigned.
     */
    @Bindable
    protected int mVisibilityValue;

    /**
     * Takes the already mapped views in a fixed order and assigns each to its field; the local
     * field count is passed through to ViewDataBinding.
     */
    protected OrderConfirmUiTitleAppbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               EmuiTextView titleTextView, EmuiButton backButton, ImageView iconImage,
                                               LinearLayout backLayout, EmuiButton secondButton, LinearLayout secondLayout,
                                               EmuiButton thirdButton, LinearLayout thirdLayout, LinearLayout fourthLayout,
                                               LinearLayout fifthLayout, TextView subtitleText, RefreshLinearLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        // Each reference is final and set only here, so a field keeps the same view for the
        // binding's lifetime.
        this.titleTextView = titleTextView;
        this.backButton = backButton;
        this.iconImage = iconImage;
        this.backLayout = backLayout;
        this.secondButton = secondButton;
        this.secondLayout = secondLayout;
        this.thirdButton = thirdButton;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.subtitleText = subtitleText;
        this.refreshLayout = refreshLayout;

    }
}
