/*
 * Declares the views of a product discount title bar that code can reach directly: the title text,
 * back icon, content layout, share and quick entry buttons with their layouts, and the refreshing
 * root layout. It also holds three bindable values: an event handler, a visibility value and a
 * title.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class ProductDiscountTitleBinding extends ViewDataBinding {
    @NonNull
    public final EmuiTextView titleText;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final EmuiButton shareButton;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final EmuiButton quickEntryButton;
    @NonNull
    public final LinearLayout quickEntryLayout;
    @NonNull
    public final RefreshLinearLayout rootLayout;
    /**
     * Typed as the base handler, so any subclass of BaseEventHandler, such as
     * OrderInfoEventHandler, can be bound.
     */
    @Bindable
    protected BaseEventHandler mHandler;

    @Bindable
    protected int mVisibilityValue;

    @Bindable
    protected String mTitle;

    protected ProductDiscountTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EmuiTextView titleText
        , ImageView backIcon
        , LinearLayout contentLayout
        , EmuiButton shareButton
        , LinearLayout shareLayout
        , EmuiButton quickEntryButton
        , LinearLayout quickEntryLayout
        , RefreshLinearLayout rootLayout
    ) {
        // The base binding receives the root and the observed field count; each view below is
        // stored once and, being final, never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.contentLayout = contentLayout;
        this.shareButton = shareButton;
        this.shareLayout = shareLayout;
        this.quickEntryButton = quickEntryButton;
        this.quickEntryLayout = quickEntryLayout;
        this.rootLayout = rootLayout;
    }
}
