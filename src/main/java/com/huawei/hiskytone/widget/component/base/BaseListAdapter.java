/*
 * Adapts a converted value that is a list: the item count is the list size, or 0 when there is
 * none, items are read by position with null as the default, and binding fails on an empty list
 * after the parent has converted it.
 */
package com.huawei.hiskytone.widget.component.base;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;

public abstract class BaseListAdapter<T, U, V> extends BaseSingleRowAdapter<T, List<U>, V> {
    // Cantor配对函数，将两个整数映射为唯一的整数
    private int cantorPairing(int row, int v) {
        int a = row + v;
        // With row 100 and position 3, a is 103 and the result is 103*104/2 + 3 = 5359; position 0
        // gives 5050.
        return a * (a + 1) / 2 + v;
    }

    protected int getViewTypeFor(int position) {
        return cantorPairing(100, position);
    }

    protected U getItemAt(int position) {
        return CollectionUtils.getListItemOrDefault(getItems(), position, null);
    }

    @Override
    public int getItemCount() {
        List<U> data = getItems();
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * 接收dto并转换为列表数据，列表为空时抛出异常
     *
     * @param data 数据对象
     * @param clazz Class<T> 类表
     * @return BaseSingleRowAdapter<T, List<U>, V> 当前适配器
     */
    @Override
    @NonNull
    public BaseSingleRowAdapter<T, List<U>, V> bindData(Object data, Class<T> clazz) throws IllegalDataException {

        BaseSingleRowAdapter<T, List<U>, V> adapter = super.bindData(data, clazz);
        List<U> hotNewsDtoList = getItems();
        // The parent has already stored the list, so an empty list stays as data when this throws.
        if (CollectionUtils.isCollectionEmpty(hotNewsDtoList)) {
            throw new IllegalDataException("list data is empty.");
        }
        return adapter;
    }
}
