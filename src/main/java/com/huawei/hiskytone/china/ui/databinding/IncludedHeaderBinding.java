/*
 * Gives typed access to the views of in_service_net_error_include_layout and holds two bindable
 * values, a visibility state and a click action, that a concrete subclass applies to those views.
 * Callers obtain an instance through inflate or bind, then call setVisibilityState and
 * setClickAction. The setters are abstract, and the getters read the protected fields directly, so
 * they reflect a value only once a subclass setter has written it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this same layout id and, unless a
 * component is passed, DataBindingUtil.getDefaultComponent().
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.databinding.action.ClickActionWrapperVoid;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.widget.EmuiImageView;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Abstract binding for in_service_net_error_include_layout. It holds an icon, two column layouts,
 * a retry button and a message text, plus two bindable values: visibilityState and clickAction.
 */
public abstract class IncludedHeaderBinding extends ViewDataBinding {

    @NonNull
    public final EmuiImageView icon;
    @NonNull
    public final ColumnLinearLayout leftLayout;
    @NonNull
    public final ColumnLinearLayout rightLayout;
    @NonNull
    public final EmuiButton tryButton;
    @NonNull
    public final EmuiTextView messageText;
    /**
     * Because this is an int, it reads 0 before setVisibilityState is called and has no null state.
     */
    @Bindable
    protected int mVisibilityState;
    /**
     * Null until a subclass setter stores an action, so getClickAction can return null and callers
     * must check before using it.
     */
    @Bindable
    protected ClickActionWrapperVoid mClickAction;

    /**
     * The views arrive already located by the subclass, in the order icon, leftLayout,
     * rightLayout, tryButton, messageText; _localFieldCount tells the base class how many
     * observable slots the subclass tracks.
     */
    protected IncludedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EmuiImageView icon
        , ColumnLinearLayout leftLayout
        , ColumnLinearLayout rightLayout
        , EmuiButton tryButton
        , EmuiTextView messageText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.tryButton = tryButton;
        this.messageText = messageText;
    }
    /**
     * Abstract so the concrete binding can mark the value dirty and schedule a rebind; the field
     * read by getVisibilityState changes only through that implementation.
     */
    public abstract void setVisibilityState(int visibilityState);

    public int getVisibilityState() {
        return this.mVisibilityState;
    }
    public abstract void setClickAction(@Nullable ClickActionWrapperVoid clickAction);

    @Nullable
    public ClickActionWrapperVoid getClickAction() {
        return this.mClickAction;
    }

    @NonNull
    public static IncludedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root view must be added
        // to a container by the caller.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludedHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The fixed layout id ties this class to in_service_net_error_include_layout; a root
        // passed with attachToRoot true receives the inflated view as a child.
        return ((IncludedHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.in_service_net_error_include_layout, root, attachToRoot, component));
    }
    @Deprecated
    @NonNull
    public static IncludedHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((IncludedHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.in_service_net_error_include_layout, null, false, component));
    }
    public static IncludedHeaderBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludedHeaderBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // view must be the root of a tree inflated from in_service_net_error_include_layout,
        // because the layout id passed here selects the binding that is created.
        return (IncludedHeaderBinding)ViewDataBinding.bind(component, view, R.layout.in_service_net_error_include_layout);
    }
}
