package com.huawei.skytone.widget.recyclerview;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Adapter which uses DiffUtil to calculate diff between two lists.
 * 支持动态追加（append）结合DiffUtil，实现局部刷新
 */
public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Embedded items.
     */
    public final List<T> items = new ArrayList<>();

    /**
     * Replace or append items and call notify on {@link DiffUtil.DiffResult}. For better performance of recycler view.
     */
    private void updateItems(List<T> newItems, boolean append) {
        // This snapshot is taken before items changes. The diff needs the old contents, and
        // this.items is cleared and then reused as the new list.
        List<T> originOldItems = new ArrayList<>(this.items);

        if (!append) {
            this.items.clear();
        }
        this.items.addAll(newItems);

        // The diff runs synchronously on the calling thread with move detection on, and its cost
        // grows with both list sizes.
        DiffUtil.calculateDiff(createDiffCallback(originOldItems, this.items), true).dispatchUpdatesTo(this);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Append items to data source
     */
    public void appendItems(List<T> newItems) {
        updateItems(newItems, true);
    }

    /**
     * Append items to data source
     */
    public void appendItems(T... newItems) {
        updateItems(Arrays.asList(newItems), true);
    }

    /**
     * This returns the live list. Changing it directly skips the diff and sends no notify calls.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * element getter.
     */
    public T getItem(int position) {
        return getItemOrDefault(position, null);
    }

    public T getItemOrDefault(int position, T defaultValue) {
        return CollectionUtils.getListItemOrDefault(items, position, defaultValue);
    }

    /**
     * Override in case of special items logic.
     */
    protected ItemDiffCallback<T> createDiffCallback(List<T> oldItems, List<T> newItems) {
        return new ItemDiffCallback<>(oldItems, newItems);
    }

    /**
     * Replace items and call notify on {@link DiffUtil.DiffResult}. For better performance of recycler view.
     */
    public void setItems(List<T> newItems) {
        updateItems(newItems, false);
    }

    /**
     * Replace items and call notify on {@link DiffUtil.DiffResult}. For better performance of recycler view.
     */
    public void setItems(T... newItems) {
        updateItems(Arrays.asList(newItems), false);
    }

    /**
     * Diff callback for more efficient layout update logic with using {@link androidx.recyclerview.widget.DiffUtil}.
     */
    public static class ItemDiffCallback<T> extends DiffUtil.Callback {

        private final List<T> oldItems;
        private final List<T> newItems;

        public ItemDiffCallback(List<T> oldItems, List<T> newItems) {

            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        /**
         * Same item means the same instance (==). Equal but distinct objects are therefore
         * dispatched as a remove plus an insert; only areContentsTheSame uses equals.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return CollectionUtils.getListItemOrDefault(oldItems, oldItemPosition, null)
                    == CollectionUtils.getListItemOrDefault(newItems, newItemPosition, null);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return Objects.equals(CollectionUtils.getListItemOrDefault(oldItems, oldItemPosition, null),
                    CollectionUtils.getListItemOrDefault(newItems, newItemPosition, null));
        }
    }
}
