/*
 * Pairs a name with a list of CurrencyInfo items. Both are given at construction and can be
 * replaced through the setters.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.List;

/**
 * 带名称的条目列表
 */
public class NamedList {
    /**
     * 名称
     */
    private String name;
    /**
     * 条目列表
     */
    private List<CurrencyInfo> items;

    /**
     * 构造带名称的条目列表
     *
     * @param name  名称
     * @param items 条目列表
     */
    public NamedList(String name, List<CurrencyInfo> items) {
        this.name = name;
        // The caller's list is stored by reference, not copied, so later changes to it show
        // through getItems.
        this.items = items;
    }

    public List<CurrencyInfo> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public void setItems(List<CurrencyInfo> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }
}
