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
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Abstract binding of the
 * <code>destselect_tabcontainter_location_falied_item_layout.xml</code>
 * layout file.
 */
public abstract class LocationFailedItemBinding extends ViewDataBinding {
    /**
     * Text view from the layout, handed in by the generated subclass through the constructor;
     * never null once bound.
     */
    @NonNull
    public final EmuiTextView locationFailedText;

    /**
     * Item value passed to the layout; setVariable routes it here for variable id
     * ChinaUiBindingIds.data.
     */
    @Bindable
    protected DestSelectContentItem data;

    /**
     * List view model shared by the items; it supplies the visibility live data and the click
     * action.
     */
    @Bindable
    protected com.huawei.hiskytone.viewmodel.ListViewModel viewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 1,
     * for the view model's visibility live data.
     */
    protected LocationFailedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EmuiTextView locationFailedText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationFailedText = locationFailedText;
    }

    /**
     * Implemented by the generated subclass, which decides whether a change schedules a rebind.
     */
    public abstract void setData(@Nullable DestSelectContentItem data);

    @Nullable
    public DestSelectContentItem getData() {
        return data;
    }

    /**
     * Implemented by the generated subclass, which marks the view-model bindings dirty and
     * requests a rebind.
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
    public static LocationFailedItemBinding bind(@NonNull View view) {
        // Goes through the deprecated overload so that both paths share one cast and one layout
        // id.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view using the given binding component.
     */
    @Deprecated
    public static LocationFailedItemBinding bindWithComponent(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast holds only if the view was inflated from this layout; a view from another
        // layout gives a binding of another class.
        return (LocationFailedItemBinding)bind(_bindingComponent, view,
                R.layout.destselect_tabcontainter_location_falied_item_layout);
    }

    /**
     * Inflates the layout without a parent, using the default binding component.
     */
    @NonNull
    public static LocationFailedItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params from the root tag are not applied.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout for the given parent, using the default binding component.
     */
    @NonNull
    public static LocationFailedItemBinding inflateWithGroup(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup _root, boolean attachToRoot) {
        return inflateWithGroupAndComponent(inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout for the given parent, using the given binding component.
     */
    @Deprecated
    @NonNull
    public static LocationFailedItemBinding inflateWithGroupAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup _root, boolean attachToRoot,
        @Nullable Object _bindingComponent) {
        // With attachToRoot true, the root is added to _root; a null _root with attachToRoot true
        // has no parent to attach to.
        return (LocationFailedItemBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.destselect_tabcontainter_location_falied_item_layout, _root, attachToRoot, _bindingComponent);
    }

    /**
     * Inflates the layout without attaching it to a parent, using the given binding component.
     */
    @Deprecated
    @NonNull
    public static LocationFailedItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // A null parent with attach set to false leaves the caller to add the root view to its
        // container.
        return (LocationFailedItemBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.destselect_tabcontainter_location_falied_item_layout, null, false, _bindingComponent);
    }
}
