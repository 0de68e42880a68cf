/*
 * Mutable holder of three int values, with a getter and a setter for each.
 */
package com.huawei.hms.network.networkkit.api;

public class TripleIntHolder {
    private int first;
    private int second;
    private int third;

    public TripleIntHolder(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The private no-argument constructor leaves all three values at 0. It is reachable only
     * inside this class or through reflection.
     */
    private TripleIntHolder() {
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public int getThird() {
        return third;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setThird(int third) {
        this.third = third;
    }
}
