/*
 * Generic adapter that stores its items in mItems and pairs each change with the matching
 * inherited notify call, so the item count and positions follow the list.
 */
package com.huawei.phoneservice.faq.base.widget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of ListAdapter
 *
 */
public abstract class FaqCITArrayAdapter<T> extends FaqCITListAdapter {
    protected List<T> mItems = new ArrayList<>();

    public void setItems(T[] items) {
        // A null array becomes an empty list, which clears the adapter.
        setItems(items != null ? Arrays.asList(items) : Collections.emptyList());
    }

    public void setItems(List<T> items) {
        mItems.clear();
        // The contents are copied, so later edits to the caller's array or list do not reach the
        // adapter; a null list makes addAll throw.
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        mItems.add(item);
        notifyItemInserted(mItems.size() - 1);
    }

    public void addItem(int position, T item) {
        mItems.add(position, item);
        notifyItemInserted(position);
    }

    public void changeItem(int position, T item) {
        mItems.set(position, item);
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    public void removeAll() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public List<T> getItems() {
        // Returns the live backing list; edits made through it send no notification.
        return mItems;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
