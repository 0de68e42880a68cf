/*
 * Compares an old and a new list of ThirdOrder entries for RecyclerView's DiffUtil, treating each
 * list as if it had one extra leading position 0 ahead of the orders. Both sizes add one, position
 * 0 matches only position 0, and any other position p is read from list index p - 1.
 */
package com.huawei.hiskytone.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.huawei.android.vsim.interfaces.message.ThirdOrder;
import com.huawei.hicloud.base.utils.ArrayUtils;

import java.util.List;
import java.util.Objects;

/**
 * 第三方订单的Item处理差异
 *
 */
public class ThirdOrderDiffUtil extends DiffUtil.Callback {
    private List<ThirdOrder> oldList;
    private List<ThirdOrder> newList;

    /**
     * 构造方法
     *
     * @param oldList 旧订单列表
     * @param newList 刷新后新数据列表
     */
    public ThirdOrderDiffUtil(List<ThirdOrder> oldList, List<ThirdOrder> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // The extra slot means an old list of 2 orders reports 3 positions, and order index 0 sits
        // at position 1.
        return ArrayUtils.size(oldList) + 1;
    }

    @Override
    public int getNewListSize() {
        return ArrayUtils.size(newList) + 1;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldItemPosition == 0 && newItemPosition == 0) {
            return true;
        }
        if (oldItemPosition == 0 || newItemPosition == 0) {
            return false;
        }
        ThirdOrder newThirdOrder = ArrayUtils.get(newList, newItemPosition - 1, null);
        ThirdOrder oldThirdOrder = ArrayUtils.get(oldList, oldItemPosition - 1, null);
        // Identity is whole-object equality of the two orders, so two null lookups also count as
        // the same item.
        return Objects.equals(newThirdOrder, oldThirdOrder);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldItemPosition == 0 && newItemPosition == 0) {
            return true;
        }
        if (oldItemPosition == 0 || newItemPosition == 0) {
            return false;
        }
        ThirdOrder newThirdOrder = ArrayUtils.get(newList, newItemPosition - 1, null);
        ThirdOrder oldThirdOrder = ArrayUtils.get(oldList, oldItemPosition - 1, null);
        // Unlike areItemsTheSame, a missing order on either side is never treated as unchanged.
        if (newThirdOrder == null || oldThirdOrder == null) {
            return false;
        }
        return Objects.equals(newThirdOrder.getOrder(), oldThirdOrder.getOrder());
    }
}
