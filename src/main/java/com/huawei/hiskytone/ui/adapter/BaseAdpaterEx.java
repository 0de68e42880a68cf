package com.huawei.hiskytone.ui.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdpaterEx
 */
public abstract class BaseAdpaterEx<T> extends BaseAdapter {

    /**
     * getCount
     *
     * @return list data count
     */
    @Override
    public int getCount() {
        // A null item list counts as zero rows.
        return getItems() == null ? 0 : getItems().size();
    }

    @Override
    public abstract T getItem(int position);

    @Override
    public long getItemId(int position) {
        // All rows report the same id of 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * getItems
     *
     * @return list data.
     */
    public abstract List<T> getItems();

    /**
     * setItems
     *
     * @param items list data.
     */
    public abstract void setItems(List<T> items);

    /**
     * 清理已插入的数据
     */
    public abstract void clear();
}
