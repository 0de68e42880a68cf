/*
 * Holds two mutable strings, first and second, each null until set. The setters return nothing, so
 * calls cannot be chained.
 */
package com.huawei.hms.network.networkkit.api;

public class StringPair3 {
    private String first;

    private String second;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
