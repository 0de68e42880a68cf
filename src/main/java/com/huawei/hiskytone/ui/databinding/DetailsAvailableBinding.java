/*
 * Exposes the views of details_available_layout together with three bindable variables: a
 * CardViewModel, a DetailsEventHandler and a title string. Every static bind and inflate overload
 * resolves to that one layout resource, and the shorter overloads delegate to the deprecated ones
 * with DataBindingUtil.getDefaultComponent(). The twelve view references are final and set once in
 * the constructor. Each variable pairs a getter that reads its protected field with an abstract
 * setter left to a concrete subclass, so the variables can be set in any order once the binding
 * exists.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hiskytone.ui.AutoExecuteOrderFrameLayout;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.CardViewModel;
import com.huawei.hms.network.networkkit.api.DetailsEventHandler;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class DetailsAvailableBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AutoExecuteOrderFrameLayout autoExecuteLayout;

    @NonNull
    public final EmuiButton firstButton;

    @NonNull
    public final EmuiButton secondButton;

    @NonNull
    public final EmuiButton thirdButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final EmuiTextView messageText;

    @Bindable
    protected CardViewModel networkModel;

    @Bindable
    protected DetailsEventHandler networkInfo;

    @Bindable
    protected String title;


    /**
     * Only the view references are stored here, and none of the three variables is touched.
     * _localFieldCount goes to ViewDataBinding to size the observer slots for the concrete
     * subclass.
     */
    protected DetailsAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, AutoExecuteOrderFrameLayout autoExecuteLayout, EmuiButton firstButton, EmuiButton secondButton, EmuiButton thirdButton, LinearLayout contentLayout, LinearLayout bottomLayout, Toolbar toolbar, LinearLayout footerLayout, ImageView iconImage, ImageView logoImage, EmuiTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.autoExecuteLayout = autoExecuteLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
        this.logoImage = logoImage;
        this.messageText = messageText;
    }

    public static DetailsAvailableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailsAvailableBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds a view that is already inflated rather than inflating a new one. The cast expects
        // that view to be the root of details_available_layout.
        return (DetailsAvailableBinding)bind(component, view, R.layout.details_available_layout);
    }

    @NonNull
    public static DetailsAvailableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailsAvailableBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup group, boolean attachToRoot) {
        // When attachToRoot is true, the root is added to group. When it is false, group only
        // supplies layout params, and a null group with false gives a detached root.
        return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DetailsAvailableBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup group, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DetailsAvailableBinding>inflateInternal(inflater, R.layout.details_available_layout, group, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DetailsAvailableBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the inflater-only overload, but with an explicit component. There is no parent,
        // and the root is not attached.
        return ViewDataBinding.<DetailsAvailableBinding>inflateInternal(inflater, R.layout.details_available_layout, null, false, component);
    }

    @Nullable
    public CardViewModel getNetworkModel() {
        // Returns the stored CardViewModel, or null if none has been stored.
        return networkModel;
    }

    public abstract void setNetworkModel(@Nullable CardViewModel networkModel);

    @Nullable
    public DetailsEventHandler getNetworkInfo() {
        return networkInfo;
    }

    public abstract void setNetworkInfo(@Nullable DetailsEventHandler networkInfo);

    @Nullable
    public String getTitle() {
        // The title is held as a plain string, and it is null while unset.
        return title;
    }

    public abstract void setTitle(@Nullable String title);

}
