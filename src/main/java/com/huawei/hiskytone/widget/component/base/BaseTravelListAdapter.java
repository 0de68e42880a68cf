/*
 * Extends the single-item adapter to one row per element of the converted list, and also rejects
 * binding when that list is empty.
 */
package com.huawei.hiskytone.widget.component.base;

import com.huawei.hicloud.base.utils.ArrayUtils;

import java.util.Collection;
import java.util.List;

/**
 * 列表基础适配器。
 */
public abstract class BaseTravelListAdapter<T, U, V> extends BaseTravelAdapter<T, List<U>, V> {
    @Override
    public int getItemCount() {
        List<U> list = getData();
        // Null data, as before any successful bind, gives zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * 获取索引数据。
     *
     * @param index 索引
     * @return 索引数据
     */
    protected U getItem(int index) {
        // Passes null to ArrayUtils.get as the fallback value.
        return (U) ArrayUtils.get(getData(), index, null);
    }

    @Override
    public BaseTravelAdapter<T, List<U>, V> bindData(Object obj, Class<T> clazz) throws IllegalDataException {
        BaseTravelAdapter<T, List<U>, V> adapter = super.bindData(obj, clazz);
        List<U> list = getData();
        // The parent has already rejected null data; the empty list stays stored even though the
        // bind fails.
        if (ArrayUtils.isEmpty(list)) {
            throw new IllegalDataException("list data is empty.");
        }
        return adapter;
    }
}
