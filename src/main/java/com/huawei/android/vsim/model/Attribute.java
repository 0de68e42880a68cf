/*
 * Holds one name and value pair and renders it as name="value", or as an empty string when value
 * is null.
 */
package com.huawei.android.vsim.model;

/**
 * key=value形式的特征标记，输出为 name="value".
 */
public class Attribute {
    private String name;
    private String value;

    @Override
    public String toString() {
        if (value == null) {
            return "";
        }
        return name + '=' + '\"' + value + '\"';
    }
}
