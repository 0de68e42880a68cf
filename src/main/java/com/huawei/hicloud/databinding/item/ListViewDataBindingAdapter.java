/*
 * Binds a list and a ListItemBinder to an EmuiListView through the itemData and itemBinder
 * attributes. The first binding creates a ListViewDataAdapter, adds headers and footers, and
 * attaches click and scroll listeners. Later bindings find the existing adapter, unwrapping the
 * HeaderViewListAdapter that ListView puts around it when headers or footers exist, and only
 * replace the data. The scroll flags are derived from state kept inside the listener.
 */
package com.huawei.hicloud.databinding.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.warn.WarningPrinter;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.widget.emui.EmuiListView;

import java.util.List;
import java.util.Optional;

public class ListViewDataBindingAdapter {
    private static final String TAG = "ListViewDataBindingAdapters";

    /**
     * Inflates each header and footer layout without a parent, gives it the activity as owner when
     * the activity is a LifecycleOwner, sets its variables and adds its root to the list. A layout
     * that fails to inflate is skipped. One whose variables cannot be set is reported through
     * WarningPrinter and is not added.
     */
    private static <T> void addHeaderFooter(final EmuiListView listView, ListItemBinder<T> itemBinder) {
        Context context = listView.getContext();
        Activity activity = ActivityUtils2.getActivity(context);
        LayoutInflater inflater = LayoutInflater.from(activity);
        LifecycleOwner lifecycleOwner = ClassCastUtils.cast(activity, LifecycleOwner.class);
        Logger2.debug(TAG, "addHeaderFooter: lifecycleOwner = " + lifecycleOwner);

        for (Item headerBinderArgs : itemBinder.getHeaderItemBinderArgsList()) {
            ViewDataBinding binding = DataBindingExUtils.inflate(
                inflater, headerBinderArgs.getLayoutId(), null, false);
            if (null == binding) {
                Logger2.debug(TAG, "ViewDataBinding null");
                continue;
            }
            if (null != lifecycleOwner) {
                binding.setLifecycleOwner(lifecycleOwner);
            }
            boolean isSuccess = ItemBinder.setVariables(binding, headerBinderArgs);
            if (isSuccess) {
                // Fills the views now, before the root is handed to the list.
                binding.executePendingBindings();
                listView.addHeaderView(binding.getRoot());
                Logger2.debug(TAG, "addHeader success");
            } else {
                WarningPrinter.warnOrException(TAG, "HeaderItemBinder:"
                        + binding + " cannot bind variablesId");
            }
        }

        for (Item footerBinderArgs : itemBinder.getFooterItemBinderArgsList()) {
            ViewDataBinding binding = DataBindingExUtils.inflate(
                inflater, footerBinderArgs.getLayoutId(), null, false);
            if (null == binding) {
                continue;
            }
            if (null != lifecycleOwner) {
                binding.setLifecycleOwner(lifecycleOwner);
            }
            boolean isSuccess = ItemBinder.setVariables(binding, footerBinderArgs);
            if (isSuccess) {
                binding.executePendingBindings();
                listView.addFooterView(binding.getRoot());
                Logger2.debug(TAG, "addFooter success");
            } else {
                WarningPrinter.warnOrException(TAG, "FooterItemBinder:"
                        + binding + " cannot bind variablesId");
            }
        }
    }

    /**
     * Keeps the latest scroll position and state so that it can report two derived flags: whether
     * the list has reached its end and whether it is idle.
     */
    private static AbsListView.OnScrollListener getOnScrollListener(ListItemBinder listItemBinder) {
        return new AbsListView.OnScrollListener() {
            private int scrollState = SCROLL_STATE_IDLE;
            private int firstVisibleItem = -1;
            private int visibleItemCount = -1;
            private int totalItemCount = -1;

            // Example: first 7, visible 3, total 10 gives 10 >= 10, which is true. Before the
            // first onScroll every field is -1, so the check is -2 >= -1, which is false.
            private boolean scrollToEnd() {
                return firstVisibleItem + visibleItemCount >= totalItemCount;
            }

            private boolean stopScroll() {
                return scrollState == SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
                this.visibleItemCount = visibleItemCount;
                this.totalItemCount = totalItemCount;
                // The action is read from the binder on each call, so a callback set later still
                // takes effect.
                Optional.ofNullable(listItemBinder.getOnScrollAction()).ifPresent(action -> {
                    action.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
                    action.onScroll(scrollToEnd(), stopScroll());
                });
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
                Optional.ofNullable(listItemBinder.getScrollStateAction())
                    .ifPresent(action -> action.onScrollState(scrollState));
                // State changes also report the derived flags, so stopping at the end is reported
                // even without a further onScroll call.
                Optional.ofNullable(listItemBinder.getOnScrollAction())
                    .ifPresent(action -> action.onScroll(scrollToEnd(), stopScroll()));
            }
        };
    }

    @BindingAdapter({"itemData", "itemBinder"})
    public static <T> void setListViewBindData(final EmuiListView listView, List<T> bindData,
                                               ListItemBinder<T> itemBinder) {
        if (null == itemBinder) {
            Logger2.warn(TAG, "setListViewBindData: itemBinder null. when happen[" + listView + "]");
            return;
        }

        // The casts require that any adapter already on the list was set by this method.
        ListViewDataAdapter<T> adapter = null;
        ListAdapter oldAdapter = listView.getAdapter();
        if (oldAdapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headWrappedAdapter = (HeaderViewListAdapter) oldAdapter;
            adapter = (ListViewDataAdapter<T>) headWrappedAdapter.getWrappedAdapter();
            Logger2.debug(TAG, "get adapter from headWrappedAdapter");
        }
        if (oldAdapter instanceof ListViewDataAdapter) {
            adapter = (ListViewDataAdapter<T>) oldAdapter;
            Logger2.debug(TAG, "get adapter from oldAdapter");
        }

        // Only the first binding adds headers, footers and listeners, so repeated data updates
        // never add them twice.
        if (null == adapter) {
            Logger2.debug(TAG, "create new adapter");
            adapter = new ListViewDataAdapter<>(itemBinder);
            addHeaderFooter(listView, itemBinder);
            listView.setAdapter(adapter);
            if (null != itemBinder.getClickAction()) {
                ListViewDataAdapter<T> finalAdapter = adapter;
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    // ListView positions count header rows. With two headers, tapping position 5
                    // selects item 3. A tap on a footer gives an index past the data, for which
                    // getItem returns null.
                    int itemPos = position - listView.getHeaderViewsCount();
                    Logger2.debug(TAG, "setListViewBindData: position =" + position + " itemPos =" + itemPos);
                    itemBinder.getClickAction().action(itemPos, finalAdapter.getItem(itemPos));
                });
            }
            listView.setOnScrollListener(getOnScrollListener(itemBinder));
        }
        // Runs on every binding, including the first, and notifies the list of the new data.
        adapter.setData(bindData);
    }
}
