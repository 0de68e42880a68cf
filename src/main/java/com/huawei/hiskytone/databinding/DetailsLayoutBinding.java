/*
 * Declares the data-binding contract for a details screen. It holds final references to seventeen
 * views and three bindable variables: the title, the view model and the event handler. A subclass
 * passes the inflated views to the constructor in its parameter order and implements the abstract
 * setters. Each setter stores its variable and refreshes the views from it. The views are fixed at
 * construction, while the variables can be replaced at any time through the setters.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.AutoExecuteOrderFrameLayout;
import com.huawei.hiskytone.viewmodel.DetailsViewModel;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class DetailsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AutoExecuteOrderFrameLayout autoExecuteLayout;

    @NonNull
    public final EmuiButton cancelButton;

    @NonNull
    public final EmuiButton confirmButton;

    @NonNull
    public final EmuiButton detailButton;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * refreshLayout and scrollRefreshLayout are two separate RefreshLinearLayout views. The
     * constructor takes refreshLayout as the sixth view argument and scrollRefreshLayout as the
     * twelfth.
     */
    @NonNull
    public final RefreshLinearLayout refreshLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final EmuiButton payButton;

    @NonNull
    public final EmuiButton refundButton;

    @NonNull
    public final EmuiButton retryButton;

    @NonNull
    public final EmuiTextView titleText;

    @NonNull
    public final RefreshLinearLayout scrollRefreshLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final EmuiButton helpButton;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ScrollView scrollView;

    /**
     * These variables are protected so the implementing subclass can write them in its setters and
     * read them again when it rebinds the views.
     */
    @Bindable
    protected String mTitle;

    @Bindable
    protected DetailsViewModel mViewModel;

    @Bindable
    protected DetailsEventHandler mEventHandler;

    /**
     * The view arguments are positional, and their order differs from the field declarations. A
     * subclass must pass each view in this parameter list's order. Swapping two views of the same
     * type still compiles, but it wires the wrong view into each field.
     */
    protected DetailsLayoutBinding(final Object _bindingComponent,
                                   final View _root, final int _localFieldCount,
                                   final AutoExecuteOrderFrameLayout autoExecuteLayout,
                                   final EmuiButton cancelButton,
                                   final EmuiButton confirmButton,
                                   final EmuiButton detailButton,
                                   final LinearLayout contentLayout,
                                   final RefreshLinearLayout refreshLayout,
                                   final LinearLayout bottomLayout,
                                   final EmuiButton payButton,
                                   final EmuiButton refundButton,
                                   final EmuiButton retryButton,
                                   final EmuiTextView titleText,
                                   final RefreshLinearLayout scrollRefreshLayout,
                                   final LinearLayout footerLayout,
                                   final EmuiButton helpButton,
                                   final ImageView logoImage,
                                   final ImageView backImage,
                                   final ScrollView scrollView) {
        // _localFieldCount tells ViewDataBinding how many observable objects it will track for
        // this layout, and it must be set before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoExecuteLayout = autoExecuteLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.detailButton = detailButton;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.bottomLayout = bottomLayout;
        this.payButton = payButton;
        this.refundButton = refundButton;
        this.retryButton = retryButton;
        this.titleText = titleText;
        this.scrollRefreshLayout = scrollRefreshLayout;
        this.footerLayout = footerLayout;
        this.helpButton = helpButton;
        // The backImage field takes the backImage argument and the logoImage field takes
        // logoImage. Each field holds the view passed under its own name.
        this.backImage = backImage;
        this.logoImage = logoImage;
        this.scrollView = scrollView;
    }

    /**
     *  activity title
     *
     *  @param title the variable value.
     */
    public abstract void setTitle(@Nullable String title);

    /**
     *  Sets the detailViewModel variable.
     *
     *  @param viewModel the variable value
     */
    public abstract void setViewModel(@Nullable DetailsViewModel viewModel);

    /**
     * Sets the eventHandler variable.
     *
     * @param eventHandler the variable value
     */
    public abstract void setEventHandler(@Nullable DetailsEventHandler eventHandler);
}
