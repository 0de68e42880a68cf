package com.huawei.hicloud.databinding.item;

import java.util.Objects;

/**
 * Item的数据比较，用于判断列表数据是否变化来刷新列表.
 */
public interface ItemDiffer<T> {
    /**
     * When the user perform sort or reordering of list data.
     *
     * @param oldData to been compared
     * @param newData to compare with oldData
     * @return true if these two item represents the same object
     */
    default boolean areItemsTheSame(T oldData, T newData) {
        // The defaults compare by equals, so identity here depends on the model's equals method.
        return Objects.equals(newData, oldData);
    }

    /**
     * Called by the DiffUtil to compare two items that represents the same object.
     *
     * @param oldData to been compared
     * @param newData to compare with oldData
     * @return true if the contents of the item are the same or false if items are different.
     * @see #areItemsTheSame(Object, Object)
     */
    boolean areContentsTheSame(T oldData, T newData);
}
