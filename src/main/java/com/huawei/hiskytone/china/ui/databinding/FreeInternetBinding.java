/*
 * Declares the abstract binding for R.layout.global_free_internet_layout, with five views (a
 * title, an icon, a switch, a scroll view and a message text) and a slot for a
 * BaseFreeInternetViewModel. The static bind and inflate methods resolve the binding through
 * ViewDataBinding, using either the caller's component or DataBindingUtil's default, and cast it
 * to this type. A concrete subclass supplies setViewModel. getViewModel only returns mViewModel,
 * so the model must be stored there.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.freeinternet.viewmodel.BaseFreeInternetViewModel;
import com.huawei.hiskytone.widget.PercentImageView;
import com.huawei.skytone.widget.emui.EmuiHwSwitch;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * {@code R.layout.global_free_internet_layout }对应的binding
 *
 */
public abstract class FreeInternetBinding extends ViewDataBinding {

    /**
     * localFieldCount goes straight to ViewDataBinding and sizes the subclass's observation slots;
     * the views are kept in the public final fields below.
     */
    protected FreeInternetBinding(Object bindingComponent, View root, int localFieldCount,
        EmuiTextView titleText, PercentImageView iconImage, EmuiHwSwitch freeSwitch,
        ScrollView contentScroll, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.freeSwitch = freeSwitch;
        this.contentScroll = contentScroll;
        this.messageText = messageText;
    }

    public static FreeInternetBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FreeInternetBinding bindWithComponent(@NonNull View view,
        @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to create, so the view must have
        // been inflated from global_free_internet_layout.
        return (FreeInternetBinding) bind(component, view, R.layout.global_free_internet_layout);
    }

    @NonNull
    public static FreeInternetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FreeInternetBinding inflateWithGroup(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup attachToParent, boolean attachToRoot) {
        // Passing a parent lets the root's layout_ attributes resolve against it; attachToRoot
        // decides whether the root is also added to that parent.
        return inflateWithGroupAndComponent(inflater, attachToParent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FreeInternetBinding inflateWithGroupAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup attachToParent,
        boolean attachToRoot, @Nullable Object component) {
        return (FreeInternetBinding) inflateInternal(inflater, R.layout.global_free_internet_layout, attachToParent, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FreeInternetBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the root comes back detached from any
        // container.
        return (FreeInternetBinding) inflateInternal(inflater, R.layout.global_free_internet_layout, null, false, component);
    }

    public abstract void setViewModel(@Nullable BaseFreeInternetViewModel vm);

    @NonNull
    public final EmuiTextView titleText;
    @NonNull
    public final PercentImageView iconImage;
    @NonNull
    public final EmuiHwSwitch freeSwitch;
    @NonNull
    public final ScrollView contentScroll;
    @NonNull
    public final TextView messageText;
    /**
     * Null until the subclass's setViewModel stores a model.
     */
    @Nullable public BaseFreeInternetViewModel getViewModel() { return mViewModel; }
    @Bindable
    protected BaseFreeInternetViewModel mViewModel;

}
