/*
 * Declares the data-binding base for an info page built on AboutWebViewModel and
 * AboutWebViewActivityEventHandler. Its header has a title and a rounded logo, and its content
 * area holds label and value rows. The bindable view model and event handler are set through
 * abstract setters that a subclass implements. The subclass also finds the views and passes them
 * to the constructor, which stores each one in a public final field.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.AboutWebViewActivityEventHandler;
import com.huawei.hiskytone.viewmodel.AboutWebViewModel;
import com.huawei.hiskytone.widget.WrapWidthTextView;
import com.huawei.skytone.framework.widget.RoundCornerImageView;

/**
 * AboutWebViewActivity
 *
 */
public abstract class WebviewMoreInfoBinding extends ViewDataBinding {
    /**
     * Source of the page's data, exposed to the layout through the abstract setViewModel.
     */
    @Bindable
    protected AboutWebViewModel mViewModel;
    /**
     * Receives the page's user events, exposed through the abstract setEventHandler.
     */
    @Bindable
    protected AboutWebViewActivityEventHandler mEventHandler;

    /**
     * Header title text, shown with logoImage inside headerLayout.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final RoundCornerImageView logoImage;

    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * Container for the numbered rows; each labelN sits beside valueN where both exist.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView label1;

    /**
     * Values use WrapWidthTextView while labels use plain TextView, so the value side of each row
     * takes that widget's sizing.
     */
    @NonNull
    public final WrapWidthTextView value1;

    @NonNull
    public final LinearLayout item1Layout;

    @NonNull
    public final TextView label2;

    @NonNull
    public final WrapWidthTextView value2;

    @NonNull
    public final LinearLayout item2Layout;

    @NonNull
    public final TextView label3;

    @NonNull
    public final WrapWidthTextView value3;

    @NonNull
    public final LinearLayout item3Layout;

    @NonNull
    public final TextView label4;

    @NonNull
    public final WrapWidthTextView value4;

    /**
     * label5 is the only row with a label and no value field; it sits in item5Layout.
     */
    @NonNull
    public final TextView label5;

    @NonNull
    public final LinearLayout item5Layout;

    /**
     * Parameters come in the same order as the fields above; several share a type, so swapping two
     * views would still compile.
     */
    protected WebviewMoreInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView,
        RoundCornerImageView logoImage, RelativeLayout headerLayout, LinearLayout contentLayout, TextView label1,
        WrapWidthTextView value1, LinearLayout item1Layout, TextView label2, WrapWidthTextView value2,
        LinearLayout item2Layout, TextView label3, WrapWidthTextView value3, LinearLayout item3Layout, TextView label4,
        WrapWidthTextView value4, TextView label5, LinearLayout item5Layout) {
        // localFieldCount tells ViewDataBinding how many observable local fields the subclass
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.label1 = label1;
        this.value1 = value1;
        this.item1Layout = item1Layout;
        this.label2 = label2;
        this.value2 = value2;
        this.item2Layout = item2Layout;
        this.label3 = label3;
        this.value3 = value3;
        this.item3Layout = item3Layout;
        this.label4 = label4;
        this.value4 = value4;
        this.label5 = label5;
        this.item5Layout = item5Layout;
    }

    /**
     * setEventHandler
     *
     * @param eventHandler eventHandler
     */
    public abstract void setEventHandler(@Nullable AboutWebViewActivityEventHandler eventHandler);

    /**
     * setViewModel
     *
     * @param viewModel viewModel
     */
    public abstract void setViewModel(@Nullable AboutWebViewModel viewModel);
}
