/*
 * Order opening methods with numeric ids: buy is 1 and book is 2.
 */
package com.huawei.hiskytone.constants;

/**
 * 订单开通方式
 * 购买，预定
 */
public enum OrderType {
    /**
     * 购买订单
     */
    BUY(1),
    /**
     * 预定订单
     */
    BOOK(2);

    private final int mTypeId;

    OrderType(int typeId) {
        mTypeId = typeId;
    }

    public int getTypeId() {
        return mTypeId;
    }

    /**
     * Returns exactly the same value as getTypeId.
     */
    public int pickTypeId() {
        return getTypeId();
    }
}
