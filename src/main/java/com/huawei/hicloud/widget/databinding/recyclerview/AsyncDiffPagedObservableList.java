/*
 * The paging twin of AsyncDiffObservableList, backed by an AsyncPagedListDiffer. Reads ask the
 * differ for items and count, update hands it a new PagedList, and its ListUpdateCallback is
 * relayed to the ListChangeRegistry. Because the differ also reports page loads and placeholder
 * fills through the same callback, bound adapters see those as ordinary inserts and changes.
 */
package com.huawei.hicloud.widget.databinding.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ListChangeRegistry;
import androidx.databinding.ObservableList;
import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.AbstractList;

/**
 * Observable paged list whose contents are replaced through {@link #update}: the new page list is
 * diffed against the current one off the main thread, and only the changed ranges are told to the list's
 * callbacks, so a bound adapter refreshes just the rows that changed.
 *
 * @param <T> item type
 */
public class AsyncDiffPagedObservableList<T> extends AbstractList<T> implements ObservableList<T> {
    /**
     * Owns the current PagedList. The inherited AbstractList mutators are not overridden and
     * throw, so contents change only through update.
     */
    private final AsyncPagedListDiffer<T> differ;

    private final ListChangeRegistry listeners = new ListChangeRegistry();

    public AsyncDiffPagedObservableList(@NonNull DiffUtil.ItemCallback<T> callback) {
        this(new AsyncDifferConfig.Builder<>(callback).build());
    }

    public AsyncDiffPagedObservableList(@NonNull AsyncDifferConfig<T> config) {
        differ = new AsyncPagedListDiffer<>(new ObservableListUpdateCallback(), config);
    }

    /**
     * Replaces the contents; the change is told to the callbacks once the diff is done.
     *
     * @param newItems the new items, or null for none
     */
    public void update(@Nullable PagedList<T> newItems) {
        // The diff runs in the background. The same PagedList instance is ignored, and null
        // empties the list.
        differ.submitList(newItems);
    }

    @Override
    public T get(int index) {
        // getItem also tells the paged list which position was read, so a read through get can
        // trigger loading nearby pages. It may return null where the page list holds placeholders.
        return differ.getItem(index);
    }

    @Override
    public int size() {
        // Counts placeholders too, so size can exceed the items loaded so far.
        return differ.getItemCount();
    }

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        listeners.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        listeners.remove(callback);
    }

    private class ObservableListUpdateCallback implements ListUpdateCallback {
        @Override
        public void onChanged(int position, int count, Object payload) {
            listeners.notifyChanged(AsyncDiffPagedObservableList.this, position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            // Moves reported through ListUpdateCallback are single items, hence the count of 1.
            listeners.notifyMoved(AsyncDiffPagedObservableList.this, fromPosition, toPosition, 1);
        }

        @Override
        public void onInserted(int position, int count) {
            // Only size-changing events bump modCount, which makes iterators over the previous
            // contents fail fast.
            modCount += 1;
            listeners.notifyInserted(AsyncDiffPagedObservableList.this, position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            modCount += 1;
            listeners.notifyRemoved(AsyncDiffPagedObservableList.this, position, count);
        }
    }
}
