/*
 * Declares the binding for the scenic selection screen. It holds the screen's list, search and
 * layout views plus the bindable scenic view model. Static methods give a binding either for an
 * existing view or by inflating the scenic select layout. The concrete subclass fills the view
 * fields through the constructor and implements setViewModel; the getter returns whatever was last
 * stored.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.viewmodel.ScenicSelectViewModel;
import com.huawei.skytone.widget.emui.EmuiListView;
import com.huawei.skytone.widget.emui.EmuiSearchView;

public abstract class ScenicSelectActivityBinding extends ViewDataBinding {
    @NonNull
    public final EmuiListView primaryListView;

    @NonNull
    public final EmuiListView secondaryListView;

    @NonNull
    public final LinearLayout clickLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * The empty state is an included layout, so this field is that layout's own binding rather
     * than a view.
     */
    @NonNull
    public final SearchCurrencyEmptyLayoutBinding emptyLayout;

    @NonNull
    public final EmuiSearchView searchView;

    /**
     * Written by the subclass's setViewModel and null until a view model is set.
     */
    @Bindable
    protected ScenicSelectViewModel viewModel2;

    /**
     * The local field count tells the base class how many observable slots to reserve for the live
     * data that the subclass registers.
     */
    protected ScenicSelectActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, EmuiListView primaryListView, EmuiListView secondaryListView, LinearLayout clickLayout, RelativeLayout contentLayout, SearchCurrencyEmptyLayoutBinding emptyLayout, EmuiSearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryListView = primaryListView;
        this.secondaryListView = secondaryListView;
        this.clickLayout = clickLayout;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.searchView = searchView;
    }

    public abstract void setViewModel(@Nullable ScenicSelectViewModel viewModel2);

    @Nullable
    public ScenicSelectViewModel getViewModel() {
        return viewModel2;
    }

    public static ScenicSelectActivityBinding bind(@NonNull View view) {
        // Delegates with DataBindingUtil's default component, which is null unless one was
        // installed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    public static ScenicSelectActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree of scenic_select_activity that is already inflated, instead of
        // inflating a new one; the cast assumes the layout id resolves to this binding type.
        return (ScenicSelectActivityBinding) (ViewDataBinding.bind(component, view, R.layout.scenic_select_activity));
    }

    @NonNull
    public static ScenicSelectActivityBinding fromInflater(@NonNull LayoutInflater inflater) {
        return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScenicSelectActivityBinding fromInflaterParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through to the inflater; when true, root must be non-null for the inflated
        // view to be attached.
        return fromInflaterParentWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    @NonNull
    public static ScenicSelectActivityBinding fromInflaterParentWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ScenicSelectActivityBinding) (ViewDataBinding.inflateInternal(inflater, R.layout.scenic_select_activity, root, attachToRoot, component));
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    @NonNull
    public static ScenicSelectActivityBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root view itself.
        return (ScenicSelectActivityBinding) (ViewDataBinding.inflateInternal(inflater, R.layout.scenic_select_activity, null, false, component));
    }
}
