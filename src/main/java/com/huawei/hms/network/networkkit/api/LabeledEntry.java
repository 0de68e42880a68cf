package com.huawei.hms.network.networkkit.api;

/**
 * 带标签的列表项：SortComparator 按标签（或备注）倒序排列这类记录。
 */
public interface LabeledEntry {
    /**
     * 备注，SortComparator 以 descending 方式比较时使用
     *
     * @return 备注
     */
    String getRemark();

    /**
     * 标签，默认的排序键
     *
     * @return 标签
     */
    String getLabel();
}
