/*
 * Plain pair of two strings, both null until set; each setter returns this so calls can be
 * chained, as in new StringPair2().setFirst(a).setSecond(b).
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 字符串对实体类
 */
public class StringPair2 {
    private String first;
    private String second;

    public String getSecond() {
        return this.second;
    }

    public String getFirst() {
        return first;
    }

    public StringPair2 setSecond(String second) {
        this.second = second;
        return this;
    }

    public StringPair2 setFirst(String first) {
        this.first = first;
        return this;
    }
}
