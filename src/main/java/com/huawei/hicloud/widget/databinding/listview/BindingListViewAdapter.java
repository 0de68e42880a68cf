/*
 * Turns a list of items into ListView rows through data binding. getView inflates or reuses a row
 * binding for each item's layout, binds the item through the item binder, and gives every row the
 * same observable night-mode flag. When the list is an ObservableList, setItems registers a
 * callback that holds the adapter only weakly, so any change to the list refreshes the whole view.
 * Row ids come from an optional ItemIds provider, or from the position when none is set.
 */
package com.huawei.hicloud.widget.databinding.listview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.widget.databinding.DataBindingManager;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.utils.BindingUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Common adapter to convert items to views for list view, on the basis of {@link BaseAdapter}.
 *
 */
public class BindingListViewAdapter<T> extends BaseAdapter {
    /**
     * View tag key under which getView stores each row's item on the row's root view.
     */
    private static final int ITEM_MODEL = -124;

    private ItemBinder<T> itemBinder;
    private List<T> items;
    private LayoutInflater inflater;
    @Nullable
    private LifecycleOwner lifecycleOwner;
    @Nullable
    private ItemIds<? super T> itemIds;
    /**
     * Set only while items is an ObservableList, and kept so that setItems can unregister it from
     * that list later.
     */
    private WeakReferenceOnListChangedCallback<T> callback;
    /**
     * One instance is bound into every row, so setNightMode updates all bound rows at once.
     */
    private ObservableBoolean inNightMode = new ObservableBoolean();

    /**
     * Use {@link ListViewBindingAdapters#setAdapter(ListView, List, ItemBinder, ItemIds, ClickHandler, LongClickHandler)} instead.
     * @param lifecycleOwner lifecycleOwner
     * @param items items
     * @param itemBinder itemBinder
     */
    BindingListViewAdapter(@Nullable LifecycleOwner lifecycleOwner, @NonNull List<T> items,
        @NonNull ItemBinder<T> itemBinder) {
        this.lifecycleOwner = lifecycleOwner;
        // Goes through setItems so that an observable list gets its change callback registered.
        this.setItems(items);
        this.itemBinder = itemBinder;
    }

    @Override
    public int getCount() {
        // A null list, which setItems accepts, shows as an empty list.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Without a provider the id is the position, so row 3 gets id 3.
        return null == itemIds ? position : itemIds.getItemId(position, items.get(position));
    }

    @Override
    public View getView(int position, View inView, ViewGroup viewGroup) {
        if (null == inflater) {
            // Created on the first call from the parent's context and reused for every later row.
            inflater = LayoutInflater.from(viewGroup.getContext());
        }

        T item = items.get(position);
        ViewDataBinding binding;
        // A recycled row is reused only if it was inflated with this item's layout.
        int layoutRes = itemBinder.getLayoutRes(item);
        // The tag key is the layout resource id itself. A recycled view inflated from another
        // layout has no tag under this key, so a fresh binding is inflated instead.
        if (inView == null || inView.getTag(layoutRes) == null) {
            binding = DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false);
            binding.getRoot().setTag(layoutRes, Boolean.TRUE);
        } else {
            binding = DataBindingUtil.getBinding(inView);
        }
        // Set on every call, reused bindings included; a null owner is passed through as it is.
        binding.setLifecycleOwner(lifecycleOwner);
        // 绑定夜间模式变量
        BindingUtil.bindVariable(binding, DataBindingManager.getInstance().getNightModeVariableId(), inNightMode);
        // Pending bindings run only when bind returns true, so the row shows this item's values
        // before it is returned.
        if (itemBinder.bind(binding, item)) {
            binding.executePendingBindings();
        }
        View out = binding.getRoot();
        out.setTag(ITEM_MODEL, item);
        return out;
    }

    void setItemBinding(@NonNull ItemBinder<T> itemBinder) {
        this.itemBinder = itemBinder;
    }

    /**
     * 刷新数据
     *
     * @param list 要设置的数据
     */
    public final void setItems(@Nullable List<T> list) {
        // Passing the same instance again neither re-registers the callback nor refreshes the
        // view.
        if (this.items == list) {
            return;
        }

        // Detaches from the old observable list first so that it stops notifying this adapter.
        if (items instanceof ObservableList) {
            ((ObservableList) items).removeOnListChangedCallback(callback);
            callback = null;
        }

        if (list instanceof ObservableList) {
            callback = new WeakReferenceOnListChangedCallback<>(this);
            ((ObservableList) list).addOnListChangedCallback(callback);
        }

        this.items = list;
        // Runs for a null list too, which clears the view.
        notifyDataSetChanged();
    }

    void setItemIds(@Nullable ItemIds<? super T> itemIds) {
        this.itemIds = itemIds;
    }

    /**
     * Define a function to get the item's ID.
     * @param <T> the item type
     */
    public interface ItemIds<T> {
        /**
         * Define a function to get the item's Id by the specify {@code position} and {@code item} instance.
         * @param position the item's position in the {@code items}
         * @param item the item data
         * @return the item's ID
         */
        long getItemId(int position, T item);
    }

    /**
     * The list holds only a weak reference to the adapter, so it does not keep the adapter alive;
     * once the adapter is collected, events are ignored.
     */
    static class WeakReferenceOnListChangedCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        final WeakReference<BindingListViewAdapter<T>> adapterReference;

        WeakReferenceOnListChangedCallback(BindingListViewAdapter<T> adapter) {
            this.adapterReference = new WeakReference<>(adapter);
        }

        @Override
        public void onChanged(ObservableList sender) {
            BindingListViewAdapter<T> adapter = adapterReference.get();
            if (adapter == null) {
                return;
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * Every range event falls back to a full refresh, because BaseAdapter offers only
         * whole-data notification.
         */
        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }
    }

    /**
     * 设置夜间模式
     *
     * @param nightMode 是否为夜间模式
     */
    public void setNightMode(boolean nightMode) {
        // Bound rows see the new value through the shared observable, with no rebinding.
        this.inNightMode.set(nightMode);
    }
}
