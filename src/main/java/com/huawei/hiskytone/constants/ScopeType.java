/*
 * Scope kinds with numeric ids: service is 1, product is 2 and coupon is 3.
 */
package com.huawei.hiskytone.constants;

/**
 * ServiceScope 服务Scope
 */
public enum ScopeType {
    SERVICESCOPE(1),
    PRODUCTSCOPE(2),
    COUPONSCOPE(3);

    private final int mTypeId;

    ScopeType(int typeId) {
        mTypeId = typeId;
    }

    public int getTypeId() {
        return mTypeId;
    }
}
