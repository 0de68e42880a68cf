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
import com.huawei.hms.network.networkkit.api.EntityRecord;

/**
 * Abstract binding of the
 * <code>scenic_select_content_scenic_name_item_layout.xml</code>
 * layout file.
 */
public abstract class ScenicNameItemBinding extends ViewDataBinding {
    /**
     * Scenic name item value bound by the generated subclass.
     */
    @Bindable
    protected EntityRecord data;

    /**
     * Item list view model for the scenic name list.
     */
    @Bindable
    protected com.huawei.hiskytone.viewmodel.ItemListViewModel viewModel;

    /**
     * View from the layout, set by the subclass constructor; never null once bound.
     */
    @NonNull
    public final View nameItemView;

    /**
     * nameItemView must be the view from this layout, since it is stored as the final field as it
     * is given.
     */
    protected ScenicNameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View nameItemView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameItemView = nameItemView;
    }

    /**
     * Implemented by the generated subclass.
     */
    public abstract void setData(@Nullable EntityRecord data);

    @Nullable
    public EntityRecord getData() {
        return data;
    }

    /**
     * Implemented by the generated subclass.
     */
    public abstract void setViewModel(
            @Nullable com.huawei.hiskytone.viewmodel.ItemListViewModel viewModel);

    @Nullable
    public com.huawei.hiskytone.viewmodel.ItemListViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds an already inflated view using the default binding component.
     */
    public static ScenicNameItemBinding bind(@NonNull View view) {
        // Uses the default component.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view using the given binding component.
     */
    @Deprecated
    public static ScenicNameItemBinding bindWithComponent(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast is valid only for views from the scenic name item layout.
        return (ScenicNameItemBinding)bind(_bindingComponent, view, R.layout.scenic_select_content_scenic_name_item_layout);
    }

    /**
     * Inflates the layout without a parent, using the default binding component.
     */
    @NonNull
    public static ScenicNameItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout for the given parent, using the default binding component.
     */
    @NonNull
    public static ScenicNameItemBinding inflateWithGroup(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup _root, boolean attachToRoot) {
        // Passes the default component through.
        return inflateWithGroupAndComponent(inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout for the given parent, using the given binding component.
     */
    @Deprecated
    @NonNull
    public static ScenicNameItemBinding inflateWithGroupAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup _root, boolean attachToRoot,
        @Nullable Object _bindingComponent) {
        // attachToRoot true adds the root to _root.
        return (ScenicNameItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scenic_select_content_scenic_name_item_layout, _root, attachToRoot, _bindingComponent);
    }

    /**
     * Inflates the layout without attaching it to a parent, using the given binding component.
     */
    @Deprecated
    @NonNull
    public static ScenicNameItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // Null parent, not attached.
        return (ScenicNameItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scenic_select_content_scenic_name_item_layout, null, false, _bindingComponent);
    }
}
