/*
 * Data binding adapters that install a single-item SubHeaderTitleActionAdapter on a sub header,
 * set its layout manager and carry its night mode. Night mode may be bound before or after the
 * adapter exists. While no such adapter is set, the value is kept in a view tag, and
 * setItemViewBinder reads that tag when it builds the adapter. Once the adapter exists, later
 * changes go to it directly.
 */
package com.huawei.hicloud.widget.databinding.subheader;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.handler.ClickHandler;
import com.huawei.hicloud.widget.databinding.layout.LayoutManagers;

import huawei.support.v7.widget.HwSubHeader;
import huawei.support.v7.widget.HwSubHeaderEx;

public class SubHeaderBindingAdapter {
    private static final String TAG = "SubHeaderBindingAdapter";
    private static final int KEY_SUB_HEADER_VIEW_NIGHT_MODE = -125;

    @BindingAdapter(value = {"itemViewBinder", "clickHandler", "clickViewId"}, requireAll = false)
    public static <T> void setItemViewBinder(HwSubHeader view, ItemBinder<T> itemBinder, @Nullable ClickHandler<T>
            clickHandler, int clickViewId) {
        Logger.i(TAG, "setItemViewBinder: " + clickViewId);
        // A null binder leaves whatever adapter the view already has in place.
        if (itemBinder == null) {
            Logger.w(TAG, "itemViewBinder is null");
            return;
        }
        // Data-bound layouts observe LiveData only through a lifecycle owner, so the context is
        // used as one when it is a LifecycleOwner; otherwise null is passed.
        LifecycleOwner lifecycleOwner = view.getContext() instanceof LifecycleOwner
                ? (LifecycleOwner) view.getContext() : null;
        boolean inNightMode = SafeUnbox.unbox((Boolean) view.getTag(KEY_SUB_HEADER_VIEW_NIGHT_MODE));
        SubHeaderTitleActionAdapter<T> adapter = new SubHeaderTitleActionAdapter<>(lifecycleOwner, itemBinder,
                clickViewId, inNightMode);
        adapter.setClickHandler(clickHandler);
        view.setAdapter(adapter);
    }

    @BindingAdapter("layoutManager")
    public static void setLayoutManager(HwSubHeaderEx view, LayoutManagers.LayoutManagerFactory factory) {
        Logger.d(TAG, "setLayoutManager: " + factory);
        // A null factory leaves the current layout manager untouched.
        if (factory != null) {
            view.setLayoutManager(factory.create(view));
        }
    }

    @BindingAdapter("subheaderNightMode")
    public static void setNightMode(HwSubHeaderEx view, Boolean nightMode) {
        // Boxed overload: the value is unboxed through SafeUnbox and passed to the primitive
        // overload.
        setNightMode(view, SafeUnbox.unbox(nightMode));
    }

    @BindingAdapter("subheaderNightMode")
    public static void setNightMode(HwSubHeaderEx view, boolean nightMode) {
        Logger.d(TAG, "setNightMode: " + nightMode);
        HwSubHeader.SubHeaderRecyclerAdapter adapter = view.getAdapter();
        if (adapter instanceof SubHeaderTitleActionAdapter) {
            ((SubHeaderTitleActionAdapter<?>) adapter).setNightMode(nightMode);
        } else {
            view.setTag(KEY_SUB_HEADER_VIEW_NIGHT_MODE, nightMode);
        }
    }
}
