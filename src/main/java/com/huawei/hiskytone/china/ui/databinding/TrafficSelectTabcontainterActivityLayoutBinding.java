/*
 * Declares the binding for the traffic select tab container layout. It carries a single bindable
 * DestSelectTabItem plus static helpers that either bind an existing view or inflate the layout.
 * The subclass stores the item through setTrafficData and reads it back when rebinding, and
 * getTrafficData returns the last item set, or null.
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

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;

public abstract class TrafficSelectTabcontainterActivityLayoutBinding extends ViewDataBinding {
    /**
     * Kept in the base class so getTrafficData works for any subclass; the subclass setter writes
     * it.
     */
    @Bindable
    protected DestSelectTabItem trafficData;

    /**
     * The local field count is passed through unchanged; the implementation passes 0 because it
     * observes nothing.
     */
    protected TrafficSelectTabcontainterActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTrafficData(@Nullable DestSelectTabItem trafficData2);

    @Nullable
    public DestSelectTabItem getTrafficData() {
        return trafficData;
    }

    public static TrafficSelectTabcontainterActivityLayoutBinding fromView(@NonNull View view) {
        // Uses DataBindingUtil's default component, which is null unless one was installed.
        return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    public static TrafficSelectTabcontainterActivityLayoutBinding fromViewWithComponent(@NonNull View view, @Nullable Object component) {
        // Binds a view that already holds this layout; the cast assumes the layout id resolves to
        // this binding type.
        return (TrafficSelectTabcontainterActivityLayoutBinding) (ViewDataBinding.bind(component, view, R.layout.traffic_select_tabcontainter_activity_layout));
    }

    @NonNull
    public static TrafficSelectTabcontainterActivityLayoutBinding fromInflater(@NonNull LayoutInflater inflater) {
        return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrafficSelectTabcontainterActivityLayoutBinding fromInflaterParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is handed to the inflater; with attachToRoot true and a null root nothing
        // is attached.
        return fromInflaterParentWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    @NonNull
    public static TrafficSelectTabcontainterActivityLayoutBinding fromInflaterParentWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TrafficSelectTabcontainterActivityLayoutBinding) (ViewDataBinding.inflateInternal(inflater, R.layout.traffic_select_tabcontainter_activity_layout, root, attachToRoot, component));
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    @NonNull
    public static TrafficSelectTabcontainterActivityLayoutBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root's layout params are not applied and the caller
        // has to attach the view itself.
        return (TrafficSelectTabcontainterActivityLayoutBinding) (ViewDataBinding.inflateInternal(inflater, R.layout.traffic_select_tabcontainter_activity_layout, null, false, component));
    }
}
