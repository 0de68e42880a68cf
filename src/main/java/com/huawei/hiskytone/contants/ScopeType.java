/*
 * Three scope kinds, service, product and coupon, with ids 1, 2 and 3.
 */
package com.huawei.hiskytone.contants;

public enum ScopeType {
    SERVICESCOPE(1),
    PRODUCTSCOPE(2),
    COUPONSCOPE(3);

    private int mTypeId;

    public int getTypeId() {
        return this.mTypeId;
    }

    ScopeType(int typeId) {
        this.mTypeId = typeId;
    }
}
