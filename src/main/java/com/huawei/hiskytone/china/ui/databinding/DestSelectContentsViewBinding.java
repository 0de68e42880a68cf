/*
 * Abstract binding for destselect_contents_view_layout. It holds the layout's EmuiRecyclerView and
 * a ListViewModel, and offers static factories that either inflate the layout or attach to a view
 * that is already inflated. Each factory without a binding component passes DataBindingUtil's
 * default component to the overload that takes one. Every path therefore ends in inflateInternal
 * or bind with the same layout id. Subclasses supply setViewModel.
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
import com.huawei.hiskytone.viewmodel.ListViewModel;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;

public abstract class DestSelectContentsViewBinding extends ViewDataBinding {

    @NonNull
    public final EmuiRecyclerView recyclerView;

    /**
     * Only a subclass's setViewModel writes this field, so getViewModel returns null until that
     * has been called.
     */
    @Bindable
    protected ListViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches;
     * DestSelectListBindingImpl passes 1 for its item list.
     */
    protected DestSelectContentsViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EmuiRecyclerView recyclerView
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel( @Nullable ListViewModel viewModel);

    @Nullable
    public ListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DestSelectContentsViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DestSelectContentsViewBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DestSelectContentsViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DestSelectContentsViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.destselect_contents_view_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DestSelectContentsViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (DestSelectContentsViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.destselect_contents_view_layout, null, false, bindingComponent);
    }
    public static DestSelectContentsViewBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DestSelectContentsViewBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view is the root of a destselect_contents_view_layout
        // inflation, because bind resolves the binding class from that layout id.
        return (DestSelectContentsViewBinding)bind(bindingComponent, view, R.layout.destselect_contents_view_layout);
    }
}
