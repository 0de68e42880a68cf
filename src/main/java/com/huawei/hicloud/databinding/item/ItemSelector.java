package com.huawei.hicloud.databinding.item;

/**
 * 判断某个列表中的数据{@link T}，是否需要绑定或显示
 */
public interface ItemSelector<T> {
    /**
     * 默认[itemViewModel]对应的数据[T]都需要绑定. 列表中有多少个数据就有多少个项目
     */
    ItemSelector DEFAULT_SELECTOR = (item)-> true;

    /**
     * @param item 每一个列表的item对应的数据实体
     * @return true if this item should display.
     */
    boolean canBind(T item);
}
