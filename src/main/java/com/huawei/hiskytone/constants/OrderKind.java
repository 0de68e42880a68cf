/*
 * Order kinds with integer codes: package orders are 0 and present-card orders are 1.
 */
package com.huawei.hiskytone.constants;

/**
 * 美元卡或者普通套餐 订单标识
 */
public enum OrderKind {
    PACKAGE_ORDER(0),
    PRESENT_CARD_ORDER(1);

    private final int type;

    OrderKind(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
