/*
 * Adapts an AsyncListDiffer to the data-binding ObservableList contract. Reads go to the differ's
 * current list, writes go only through update, and the differ's ListUpdateCallback becomes
 * ListChangeRegistry notifications. The differ owns the contents and this class keeps no copy, so
 * size and get change only when a finished diff is applied on the main thread, right before the
 * matching callbacks fire.
 */
package com.huawei.hicloud.widget.databinding.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ListChangeRegistry;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.AbstractList;
import java.util.List;

/**
 * Observable list whose contents are replaced through {@link #update}: the new items are diffed
 * against the current ones off the main thread, and only the changed ranges are told to the list's
 * callbacks, so a bound adapter refreshes just the rows that changed.
 *
 * @param <T> item type
 */
public class AsyncDiffObservableList<T> extends AbstractList<T> implements ObservableList<T> {
    /**
     * The mutators inherited from AbstractList (add, set, remove) are not overridden and throw
     * UnsupportedOperationException, so this differ is the only way to change the contents.
     */
    private final AsyncListDiffer<T> differ;

    private final ListChangeRegistry listeners = new ListChangeRegistry();

    public AsyncDiffObservableList(@NonNull DiffUtil.ItemCallback<T> callback) {
        // The builder with no executor set uses the library's shared background executor for the
        // diff.
        this(new AsyncDifferConfig.Builder<>(callback).build());
    }

    public AsyncDiffObservableList(@NonNull AsyncDifferConfig<T> config) {
        differ = new AsyncListDiffer<>(new ObservableListUpdateCallback(), config);
    }

    /**
     * Replaces the contents; the change is told to the callbacks once the diff is done.
     *
     * @param newItems the new items, or null for none
     */
    public void update(@Nullable List<T> newItems) {
        // The diff runs off the main thread and is applied on it. Passing null clears the list,
        // and passing the same instance again is ignored by the differ.
        differ.submitList(newItems);
    }

    @Override
    public T get(int index) {
        // getCurrentList is never null (an empty list after null was submitted), so an
        // out-of-range index fails here like any list.
        return differ.getCurrentList().get(index);
    }

    @Override
    public int size() {
        return differ.getCurrentList().size();
    }

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        listeners.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        listeners.remove(callback);
    }

    /**
     * Non-static so it can reach this list's registry and the inherited modCount.
     */
    private class ObservableListUpdateCallback implements ListUpdateCallback {
        @Override
        public void onChanged(int position, int count, Object payload) {
            listeners.notifyChanged(AsyncDiffObservableList.this, position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            // A ListUpdateCallback move always concerns a single item, hence the count of 1.
            listeners.notifyMoved(AsyncDiffObservableList.this, fromPosition, toPosition, 1);
        }

        @Override
        public void onInserted(int position, int count) {
            // modCount is raised only for inserts and removes, the events that change size, so
            // iterators opened on the old contents fail fast.
            modCount += 1;
            listeners.notifyInserted(AsyncDiffObservableList.this, position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            modCount += 1;
            listeners.notifyRemoved(AsyncDiffObservableList.this, position, count);
        }
    }
}
