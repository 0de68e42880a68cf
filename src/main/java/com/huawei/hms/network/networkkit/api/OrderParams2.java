/*
 * Order parameters, each read and written under the key in its BundleKeyName annotation; the
 * fluent setters return this for chaining.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * 订单使用参数
 */
public class OrderParams2 {
    /**
     * Integer, so this is null when unset, unlike tryoutOrder, which defaults to false.
     */
    @BundleKeyName("FROM_WHERE")
    private Integer fromWhere;
    @BundleKeyName("isTryoutOrder")
    private boolean tryoutOrder;

    public Integer getFromWhere() {
        return fromWhere;
    }

    public boolean isTryoutOrder() {
        return tryoutOrder;
    }

    public OrderParams2 setFromWhere(Integer fromWhere) {
        this.fromWhere = fromWhere;
        return this;
    }

    public OrderParams2 setTryoutOrder(boolean tryoutOrder) {
        this.tryoutOrder = tryoutOrder;
        return this;
    }
}
