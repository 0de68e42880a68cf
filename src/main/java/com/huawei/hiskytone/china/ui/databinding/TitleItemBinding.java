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
import com.huawei.skytone.ui.destselect.DestSelectContentItem;

/**
 * Abstract binding of the
 * <code>destselect_tabcontainter_title_item_activity_layout.xml</code>
 * layout file.
 */
public abstract class TitleItemBinding extends ViewDataBinding {
    /**
     * Title item value; setVariable in the subclass uses id ChinaUiBindingIds.data.
     */
    @Bindable
    protected DestSelectContentItem data;

    /**
     * List view model shared with the location item layout.
     */
    @Bindable
    protected com.huawei.hiskytone.viewmodel.ListViewModel viewModel;

    /**
     * _localFieldCount comes from the generated subclass.
     */
    protected TitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implemented by the generated subclass.
     */
    public abstract void setData(@Nullable DestSelectContentItem data);

    @Nullable
    public DestSelectContentItem getData() {
        return data;
    }

    /**
     * Implemented by the generated subclass.
     */
    public abstract void setViewModel(
            @Nullable com.huawei.hiskytone.viewmodel.ListViewModel viewModel);

    @Nullable
    public com.huawei.hiskytone.viewmodel.ListViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds an already inflated view using the default binding component.
     */
    public static TitleItemBinding bind(@NonNull View view) {
        // Uses the default component.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view using the given binding component.
     */
    @Deprecated
    public static TitleItemBinding bindWithComponent(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast holds only for a view inflated from the title item layout.
        return (TitleItemBinding)bind(_bindingComponent, view,
                R.layout.destselect_tabcontainter_title_item_activity_layout);
    }

    /**
     * Inflates the layout without a parent, using the default binding component.
     */
    @NonNull
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent; the caller attaches the root.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout for the given parent, using the default binding component.
     */
    @NonNull
    public static TitleItemBinding inflateWithGroup(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup _root, boolean attachToRoot) {
        // Passes the default component through to the shared path.
        return inflateWithGroupAndComponent(inflater, _root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout for the given parent, using the given binding component.
     */
    @Deprecated
    @NonNull
    public static TitleItemBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup _root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // attachToRoot true adds the root to _root.
        return (TitleItemBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.destselect_tabcontainter_title_item_activity_layout, _root, attachToRoot, _bindingComponent);
    }

    /**
     * Inflates the layout without attaching it to a parent, using the given binding component.
     */
    @Deprecated
    @NonNull
    public static TitleItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // Null parent, not attached.
        return (TitleItemBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.destselect_tabcontainter_title_item_activity_layout, null, false, _bindingComponent);
    }
}
