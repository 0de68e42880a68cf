/*
 * Abstract binding base for the scenic tab title layout, holding a bindable HistoryRecord item and
 * a ScenicSelectViewModel. Static inflate and bind factories reach the data binding runtime with
 * this layout id. The overloads without a component argument use DataBindingUtil's default
 * component. Subclasses implement the two setters, and the getters return the stored fields, so a
 * value given through setVariable is visible through them too.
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
import com.huawei.hiskytone.viewmodel.ScenicSelectViewModel;
import com.huawei.hms.network.networkkit.api.HistoryRecord;

/**
 * Binding{@code ScenicSelectTabTitleItemBinding}。
 *
 */
public abstract class ScenicSelectTabTitleItemBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setItem and read by its executeBindings. It may be null.
     */
    @Bindable
    protected HistoryRecord item;

    /**
     * Set by the subclass's setViewModel. getViewModel returns it as is.
     */
    @Bindable
    protected ScenicSelectViewModel viewModel;

    protected ScenicSelectTabTitleItemBinding(Object bindingComponent, View root,
        int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ScenicSelectTabTitleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 构造实例。
     */
    @Deprecated
    @NonNull
    public static ScenicSelectTabTitleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, the parent only supplies layout parameters and the new view
        // is returned detached.
        return ViewDataBinding
            .<ScenicSelectTabTitleItemBinding>inflateInternal(inflater,
                R.layout.scenic_select_content_tab_title_item_layout, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ScenicSelectTabTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 构造实例。
     */
    @Deprecated
    @NonNull
    public static ScenicSelectTabTitleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passes no parent and false, so the root view comes back unattached.
        return ViewDataBinding
            .<ScenicSelectTabTitleItemBinding>inflateInternal(inflater,
                R.layout.scenic_select_content_tab_title_item_layout, null, false,
                bindingComponent);
    }

    public static ScenicSelectTabTitleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 构造实例。
     */
    @Deprecated
    public static ScenicSelectTabTitleItemBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast assumes the view came from this layout, because the runtime chooses the binding
        // class by layout id.
        return (ScenicSelectTabTitleItemBinding) bind(bindingComponent, view,
            R.layout.scenic_select_content_tab_title_item_layout);
    }

    public abstract void setItem(@Nullable HistoryRecord item);

    @Nullable
    public HistoryRecord getItem() {
        return item;
    }

    /**
     * An implementation should store the value in viewModel so that getViewModel reflects it.
     */
    public abstract void setViewModel(@Nullable ScenicSelectViewModel viewModel);

    @Nullable
    public ScenicSelectViewModel getViewModel() {
        return viewModel;
    }
}
