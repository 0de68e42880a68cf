/*
 * Mutable holder for one int that starts at 101091 and can be read or replaced through its
 * accessors.
 */
package com.huawei.hms.network.networkkit.api;

public class IntConfigHolder {
    private int value;

    public IntConfigHolder() {
        super();
        this.value = 101091;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
