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
import com.huawei.hms.network.networkkit.api.ProvinceTabItem;

/**
 * Abstract binding of the
 * <code>scenic_select_content_layout.xml</code>
 * layout file.
 */
public abstract class ScenicSelectContentBinding extends ViewDataBinding {
    /**
     * Sole variable of this layout; setVariable routes it here for variable id
     * ChinaUiBindingIds.item.
     */
    @Bindable
    protected ProvinceTabItem data;

    /**
     * The Impl passes 0, because the layout watches no observable fields and onFieldChange always
     * returns false.
     */
    protected ScenicSelectContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the value and requests a rebind, which later pushes it into the detail
     * view.
     */
    public abstract void setData(@Nullable ProvinceTabItem data);

    @Nullable
    public ProvinceTabItem getData() {
        return data;
    }

    /**
     * Binds an already inflated view using the default binding component.
     */
    public static ScenicSelectContentBinding bind(@NonNull View view) {
        // Uses the app-wide default component set through DataBindingUtil, which may be null.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view using the given binding component.
     */
    @Deprecated
    public static ScenicSelectContentBinding bindWithComponent(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast relies on the view having been inflated from scenic_select_content_layout.
        return (ScenicSelectContentBinding)bind(_bindingComponent, view, R.layout.scenic_select_content_layout);
    }

    /**
     * Inflates the layout without a parent, using the default binding component.
     */
    @NonNull
    public static ScenicSelectContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the returned root.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout for the given parent, using the default binding component.
     */
    @NonNull
    public static ScenicSelectContentBinding inflateWithGroup(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup _root, boolean attachToRoot) {
        // Delegates with the default component so that only one overload calls inflateInternal.
        return inflateWithGroupAndComponent(inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout for the given parent, using the given binding component.
     */
    @Deprecated
    @NonNull
    public static ScenicSelectContentBinding inflateWithGroupAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup _root, boolean attachToRoot,
        @Nullable Object _bindingComponent) {
        // attachToRoot decides whether the root is added to _root now or only used for layout
        // params.
        return (ScenicSelectContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scenic_select_content_layout, _root, attachToRoot, _bindingComponent);
    }

    /**
     * Inflates the layout without attaching it to a parent, using the given binding component.
     */
    @Deprecated
    @NonNull
    public static ScenicSelectContentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // No parent and no attaching; the root's layout params from the XML are not resolved
        // against a container.
        return (ScenicSelectContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scenic_select_content_layout, null, false, _bindingComponent);
    }
}
