/*
 * Gives list adapters a count based on an abstract item list, treating a null list as empty, and
 * leaves item access, replacement and refresh to subclasses.
 */
package com.huawei.hms.network.networkkit.api;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListAdapterBase<T> extends BaseAdapter {

  public abstract List<T> getItems();

  public abstract void setItems(List<T> items);

  public abstract void refresh();

  @Override
  public abstract T getItem(int position);

  @Override
  public int getCount() {
    // getItems() is called twice, so a subclass should return the same list on both calls.
    return this.getItems() == null ? 0 : this.getItems().size();
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0;
  }
}
