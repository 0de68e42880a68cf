/*
 * Pairs two DestInfo values, first and second, which the constructor assigns. Both fields are
 * public, so code can read or replace them without the getters.
 */
package com.huawei.skytone.model.destination;

public class MultipleDestInfo {
    public DestInfo first = null;
    public DestInfo second = null;

    public MultipleDestInfo(DestInfo first, DestInfo second) {
        this.first = first;
        this.second = second;
    }
    public DestInfo getFirst() {
        return  first;
    }
    public DestInfo getSecond() {
        return  second;
    }
}
