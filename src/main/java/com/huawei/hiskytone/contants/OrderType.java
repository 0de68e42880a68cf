/*
 * Two order kinds, BUY with id 1 and BOOK with id 2; pickTypeId returns the same id as getTypeId.
 */
package com.huawei.hiskytone.contants;

public enum OrderType {
    BUY(1),
    BOOK(2);

    private int mTypeId;

    public int pickTypeId() {
        return getTypeId();
    }

    public int getTypeId() {
        return this.mTypeId;
    }

    OrderType(int typeId) {
        this.mTypeId = typeId;
    }
}
