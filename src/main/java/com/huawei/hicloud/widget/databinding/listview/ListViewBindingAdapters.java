package com.huawei.hicloud.widget.databinding.listview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.handler.ClickHandler;
import com.huawei.hicloud.widget.databinding.handler.LongClickHandler;

import java.util.List;

/**
 * Define several DataBinding properties and method for the {@link ListView}. The properties are all must be set
 * together, except the {@link ClickHandler}, {@link LongClickHandler}.
 * <p>
 * The ListView's adapter should use a {@link BindingListViewAdapter}.
 *
 */
public class ListViewBindingAdapters {
    private static final String TAG = "ListViewBindingAdapters";
    /**
     * -125 (0xFFFFFF83) passes View.setTag's key check and differs from the adapter's -124 row
     * tag.
     */
    private static final int KEY_LIST_VIEW_NIGHT_MODE = -125;

    /**
     * Set a {@link BindingListViewAdapter} to the {@link ListView}, and refresh the {@code items} in the
     * adapter if the view has a {@link BindingListViewAdapter}.
     * The new adapter will overwrite the item id, click, long click even if they has been set.
     * @param view the list view
     * @param items the items to be set to the adapter
     * @param itemViewBinder the item view bind
     * @param itemIds the item id provider
     * @param clickHandler invoked while click on a item
     * @param longClickHandler invoked while long click on a item
     * @param <T> the item's type
     */
    @BindingAdapter(value = {"items", "itemViewBinder", "itemIds", "clickHandler",
            "longClickHandler"}, requireAll = false)
    public static <T> void setAdapter(ListView view, @NonNull List<T> items, @NonNull ItemBinder<T> itemViewBinder,
                                      @Nullable BindingListViewAdapter.ItemIds<? super T> itemIds, @Nullable ClickHandler<T> clickHandler,
                                      @Nullable LongClickHandler<T> longClickHandler) {
        // Because requireAll is false, data binding may call this with null items or binder. In
        // that case the current adapter and listeners stay unchanged.
        if (items == null || itemViewBinder == null) {
            Logger.e(TAG, "items or itemViewMapper is null, the recycler view can be converted to " +
                    "DataBinding implementation!");
            return;
        }
        Logger.i(TAG, "setAdapter: " + items.size());

        // The view's adapter must be null or a BindingListViewAdapter; any other adapter makes
        // this cast throw ClassCastException.
        BindingListViewAdapter<T> adapter = (BindingListViewAdapter<T>) view.getAdapter();
        if (adapter == null) {
            // The lifecycle owner is taken only when the context is a LifecycleOwner. A reused
            // adapter keeps the owner it was created with.
            LifecycleOwner lifecycleOwner = view.getContext() instanceof LifecycleOwner ?
                    (LifecycleOwner) view.getContext() : null;
            adapter = new BindingListViewAdapter<>(lifecycleOwner, items, itemViewBinder);
        } else {
            adapter.setItems(items);
            adapter.setItemBinding(itemViewBinder);
        }
        // A night mode flag stored before the adapter existed is applied here once, then cleared.
        Object nightModeTag = view.getTag(KEY_LIST_VIEW_NIGHT_MODE);
        if (nightModeTag instanceof Boolean) {
            adapter.setNightMode(SafeUnbox.unbox((Boolean) nightModeTag));
            view.setTag(KEY_LIST_VIEW_NIGHT_MODE, null);
        }

        // Ids are replaced on every call; null brings back position-based ids.
        adapter.setItemIds(itemIds);
        if (null != clickHandler) {
            // The listener captures this call's list. Listeners are rebuilt on every call, so they
            // follow the latest list, and a null handler clears the old one.
            view.setOnItemClickListener((parent, itemView, position, id) ->
                    handleItemClick(clickHandler, items, parent, itemView, position, id));
        } else {
            view.setOnItemClickListener(null);
        }
        if (null != longClickHandler) {
            view.setOnItemLongClickListener((parent, itemView, position, id) ->
                    handleLongItemClick(longClickHandler, items, parent, itemView, position, id));
        } else {
            view.setOnItemLongClickListener(null);
        }

        // The adapter is only reattached when it differs, because ListView.setAdapter resets the
        // list and its scroll position.
        if (view.getAdapter() != adapter) {
            view.setAdapter(adapter);
        }
    }

    @BindingAdapter(value = {"listViewNightMode"})
    public static void setListViewNightMode(ListView view, Boolean inNightMode) {
        Logger.i(TAG, "setRecycleViewNightMode: " + inNightMode);
        // The order of binding calls is not fixed. If the adapter is not there yet, the flag is
        // stored as a tag for setAdapter to pick up.
        ListAdapter adapter = view.getAdapter();
        if (adapter instanceof BindingListViewAdapter) {
            ((BindingListViewAdapter) adapter).setNightMode(SafeUnbox.unbox(inNightMode));
        } else {
            // A null value is stored as it is, and setAdapter's instanceof check then ignores it.
            view.setTag(KEY_LIST_VIEW_NIGHT_MODE, inNightMode);
        }
    }

    /**
     * invoke the {@link LongClickHandler#onLongClick(Object, View)} on long click
     * <pre name="code" class="java">
     * DemoListClickHandler itemViewClickHandler = new DemoListClickHandler();
     * {@code @Override
     * public static class DemoListClickHandler<T> implements LongClickHandler<T> {
     *      @Override
     *      public void onLongClick(T item, View view) {
     *          // handle long click
     *      }
     * }
     * }
     * </pre>
     * @param longClickHandler the long click handler
     * @param items the items to be handle
     * @param adapterView the listview
     * @param view the view of the item
     * @param position the item's position
     * @param id the item id, maybe not the position in the items
     * @param <T> the item type
     * @return true
     */
    public static <T> boolean handleLongItemClick(LongClickHandler<T> longClickHandler, List<T> items,
                                                  AdapterView<?> adapterView, View view, int position, long id) {
        // Assumes the ListView position indexes straight into items.
        longClickHandler.onLongClick(items.get(position), view);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    /**
     * invoke the {@link ClickHandler#onClick(Object, View)} on click
     * @param clickHandler the click handler
     * @param items the items to be handle
     * @param adapterView the listview
     * @param view the view of the item
     * @param position the item's position
     * @param id the item id, maybe not the position in the items
     * @param <T> the item type
     */
    public static <T> void handleItemClick(ClickHandler<T> clickHandler, List<T> items,
                                           AdapterView<?> adapterView, View view, int position, long id) {
        clickHandler.onClick(items.get(position), view);
    }
}
