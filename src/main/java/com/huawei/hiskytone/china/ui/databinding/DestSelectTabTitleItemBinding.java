/*
 * Abstract binding base for the destination tab title layout. It holds a bindable
 * DestSelectTabItem and offers static factories that either inflate the layout or attach to an
 * existing view. The factories without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads. Those overloads hand the layout id to the data binding
 * runtime, which creates the concrete subclass. Subclasses implement setItem to store the value
 * and schedule a rebind.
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

/**
 * Binding{@code DestSelectTabTitleItemBinding}。
 *
 */
public abstract class DestSelectTabTitleItemBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setItem and read back by its executeBindings. It may be null.
     */
    @Bindable
    protected DestSelectTabItem item;

    protected DestSelectTabTitleItemBinding(Object bindingComponent, View root,
        int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static DestSelectTabTitleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 构造实例。
     */
    @Deprecated
    @NonNull
    public static DestSelectTabTitleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, the parent is used only for layout parameters and the
        // inflated view is returned detached.
        return ViewDataBinding
            .<DestSelectTabTitleItemBinding>inflateInternal(inflater, R.layout.destselect_tabtitle_item_activity_layout, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static DestSelectTabTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 构造实例。
     */
    @Deprecated
    @NonNull
    public static DestSelectTabTitleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passes no parent and false, so the returned root view is not attached anywhere.
        return ViewDataBinding
            .<DestSelectTabTitleItemBinding>inflateInternal(inflater, R.layout.destselect_tabtitle_item_activity_layout, null, false,
                bindingComponent);
    }

    public static DestSelectTabTitleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 构造实例。
     */
    @Deprecated
    public static DestSelectTabTitleItemBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from this layout, because the runtime picks the
        // binding class by layout id.
        return (DestSelectTabTitleItemBinding) bind(bindingComponent, view,
            R.layout.destselect_tabtitle_item_activity_layout);
    }

    /**
     * An implementation is expected to store the item in the item field and request a rebind, so
     * that getItem returns what was set.
     */
    public abstract void setItem(@Nullable DestSelectTabItem item);

    @Nullable
    public DestSelectTabItem getItem() {
        return item;
    }
}
