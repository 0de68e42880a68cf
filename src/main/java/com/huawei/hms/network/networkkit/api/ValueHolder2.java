/*
 * Wraps one string value, null until set. setValue returns this, so a holder can be created and
 * filled in one expression.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 字符串值的包装类
 *
 */
public class ValueHolder2 {
    private String value;

    public String getValue() {
        return value;
    }

    public ValueHolder2 setValue(String value) {
        this.value = value;
        return this;
    }
}
