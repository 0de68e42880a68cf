/*
 * Declares the data-binding base for a title app bar. It holds four bindable variables (event
 * handler, visibility, text and view model) and final references to the bar's views. A subclass
 * finds the views after the layout is inflated and passes them to the constructor, then implements
 * the four abstract setters. setTitle and setHandler add second names for the text and
 * event-handler variables and forward to setText and setEventHandler, so both names reach the same
 * state.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.BaseViewModelEx;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * 通用的title_appbar布局
 */
public abstract class UiTitleAppbarBinding extends ViewDataBinding {
    // Variables
    @Bindable
    protected BaseEventHandler eventHandler;
    /**
     * Read by the subclass's binding pass and applied to rootLayout, so it holds a View visibility
     * constant such as View.GONE.
     */
    @Bindable
    protected int visibility;
    /**
     * Title string that the subclass writes into titleText; null is accepted by the setter.
     */
    @Bindable
    protected String text;
    /**
     * Stored for layouts that bind it, though the subclass's binding pass never reads it.
     */
    @Bindable
    protected BaseViewModelEx viewModel;
    // views
    @NonNull
    public final EmuiTextView titleText;

    /**
     * The view references are final and set once in the constructor, so they stay valid for the
     * binding's whole life.
     */
    @NonNull
    public final EmuiButton quickEntryShareButton;

    @NonNull
    public final ImageView navigationBack;

    @NonNull
    public final LinearLayout backLayout;

    @NonNull
    public final EmuiButton quickDetailButton;

    @NonNull
    public final LinearLayout quickDetailLayout;

    @NonNull
    public final EmuiButton quickEntryButton;

    @NonNull
    public final LinearLayout quickEntryLayout;

    @NonNull
    public final LinearLayout quickEntryShareLayout;

    @NonNull
    public final LinearLayout quickEntryTextLayout;

    @NonNull
    public final TextView quickEntryTv;

    /**
     * Root of the bar; the subclass applies the visibility variable to this view, so the whole bar
     * shows or hides together.
     */
    @NonNull
    public final RefreshLinearLayout rootLayout;

    /**
     * The caller must pass views in exactly this parameter order, because several share a type and
     * a swap would still compile; localFieldCount is handed to ViewDataBinding as the number of
     * observed local fields.
     */
    protected UiTitleAppbarBinding(Object bindingComponent, View root, int localFieldCount, EmuiTextView titleText,
        EmuiButton quickEntryShareButton, ImageView navigationBack, LinearLayout backLayout,
        EmuiButton quickDetailButton, LinearLayout quickDetailLayout, EmuiButton quickEntryButton,
        LinearLayout quickEntryLayout, LinearLayout quickEntryShareLayout, LinearLayout quickEntryTextLayout,
        TextView quickEntryTv, RefreshLinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.quickEntryShareButton = quickEntryShareButton;
        this.navigationBack = navigationBack;
        this.backLayout = backLayout;
        this.quickDetailButton = quickDetailButton;
        this.quickDetailLayout = quickDetailLayout;
        this.quickEntryButton = quickEntryButton;
        this.quickEntryLayout = quickEntryLayout;
        this.quickEntryShareLayout = quickEntryShareLayout;
        this.quickEntryTextLayout = quickEntryTextLayout;
        this.quickEntryTv = quickEntryTv;
        this.rootLayout = rootLayout;
    }

    /**
     * setEventHandler
     * 
     * @param eventHandler eventHandler
     */
    public abstract void setEventHandler(@Nullable BaseEventHandler eventHandler);

    /**
     * setVisibility
     * 
     * @param visibility visibility
     */
    public abstract void setVisibility(int visibility);

    /**
     * setText
     * 
     * @param text text
     */
    public abstract void setText(@Nullable String text);

    /**
     * setViewModel
     * 
     * @param viewModel viewModel
     */
    public abstract void setViewModel(@Nullable BaseViewModelEx viewModel);

    /**
     * The title under the variable name that including layouts bind: it is the text shown.
     *
     * @param title title
     */
    public void setTitle(@Nullable String title) {
        // Holds no state of its own: marking the text dirty and scheduling a rebind happen inside
        // setText.
        setText(title);
    }

    /**
     * The event handler under the variable name that including layouts bind.
     *
     * @param handler handler
     */
    public void setHandler(@Nullable BaseEventHandler handler) {
        // Same as setTitle: whatever setEventHandler does, such as wiring the back click, happens
        // through this call.
        setEventHandler(handler);
    }
}
