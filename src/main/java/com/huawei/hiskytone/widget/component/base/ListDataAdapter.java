package com.huawei.hiskytone.widget.component.base;

import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;

/**
 * 列表数据适配器基类
 *
 * @param <T> 组件中的block
 * @param <U> 组件中的data
 * @param <V> 组件中的extra
 */
public abstract class ListDataAdapter<T, U, V> extends SingleBlockAdapter<T, List<U>, V> {
    /**
     * 获取指定位置的数据
     *
     * @param position 位置
     * @return 数据，不存在时为null
     */
    protected U getItem(int position) {
        return CollectionUtils.getListItemOrDefault(getTitle(), position, null);
    }

    @Override
    public int getItemCount() {
        List<U> list = getTitle();
        return list == null ? 0 : list.size();
    }

    /**
     * 将 subViewType 与 viewType 组合得到唯一的 childViewType
     *
     * @param subViewType subViewType
     * @return childItemType
     */
    protected int getChildItemType(int subViewType) {
        int i = 100 + subViewType;
        return ((i * (i + 1)) / 2) + subViewType;
    }

    /**
     * bundle 转 element
     *
     * @param response 原始数据
     * @param clazz    Bundle对象的类
     * @return adapter
     * @throws IllegalDataException data exception
     */
    @Override
    public SingleBlockAdapter<T, List<U>, V> bind(Object response, Class<T> clazz) throws IllegalDataException {
        SingleBlockAdapter<T, List<U>, V> result = super.bind(response, clazz);
        // A list adapter with no entries is rejected, so a bound adapter always has at least one
        // element.
        if (CollectionUtils.isCollectionEmpty(getTitle())) {
            throw new IllegalDataException("list data is empty.");
        }
        return result;
    }
}
