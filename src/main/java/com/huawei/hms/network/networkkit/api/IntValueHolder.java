/*
 * Mutable holder for one int, starting at 0; setValue returns the holder so calls can be chained.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * int类型的持有对象
 *
 */
public class IntValueHolder {
    private int value;

    public int getValue() {
        return value;
    }

    public IntValueHolder setValue(int value) {
        this.value = value;
        return this;
    }
}
