/*
 * Tells DiffUtil how an old and a new list of third-party orders differ, with one extra leading
 * entry in both lists. Each reported size is the list's size plus one; position 0 stands for that
 * leading entry and position p for list index p-1. Item identity compares whole ThirdOrder
 * objects, while content sameness compares only what getOrder returns.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.recyclerview.widget.DiffUtil;

import com.huawei.hiskytone.model.http.skytone.response.ThirdOrder;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;
import java.util.Objects;

/**
 * 第三方订单新老数据变化处理
 *
 */
public class ThirdOrderDiffCallback extends DiffUtil.Callback {
    private final List<ThirdOrder> newList;
    private final List<ThirdOrder> oldList;

    /**
     * 构造函数
     *
     * @param oldList 原始订单列表
     * @param newList 新的订单列表
     */
    public ThirdOrderDiffCallback(List<ThirdOrder> oldList, List<ThirdOrder> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Position 0 only matches position 0, so pairing the leading entry with an order always
        // counts as a difference.
        if (oldItemPosition == 0 && newItemPosition == 0) {
            return true;
        }
        if (oldItemPosition == 0 || newItemPosition == 0) {
            return false;
        }
        // Shifted by one: new position 3 reads newList index 2, and an index past the end gives
        // null.
        ThirdOrder newOrder = CollectionUtils.getListItemOrDefault(newList, newItemPosition - 1, null);
        ThirdOrder oldOrder = CollectionUtils.getListItemOrDefault(oldList, oldItemPosition - 1, null);
        // A null on either side counts as changed content.
        if (newOrder == null || oldOrder == null) {
            return false;
        }
        Object newContentOrder = newOrder.getOrder();
        Object oldContentOrder = oldOrder.getOrder();
        return Objects.equals(newContentOrder, oldContentOrder);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldItemPosition == 0 && newItemPosition == 0) {
            return true;
        }
        if (oldItemPosition == 0 || newItemPosition == 0) {
            return false;
        }
        ThirdOrder newOrder = CollectionUtils.getListItemOrDefault(newList, newItemPosition - 1, null);
        ThirdOrder oldOrder = CollectionUtils.getListItemOrDefault(oldList, oldItemPosition - 1, null);
        // Two nulls compare equal here, unlike in areContentsTheSame.
        return Objects.equals(newOrder, oldOrder);
    }

    @Override
    public int getNewListSize() {
        // A list of 3 orders reports 4 positions.
        return CollectionUtils.sizeOfCollection(newList) + 1;
    }

    @Override
    public int getOldListSize() {
        return CollectionUtils.sizeOfCollection(oldList) + 1;
    }
}
