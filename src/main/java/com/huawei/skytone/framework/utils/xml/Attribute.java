/*
 * Models an XML name/value pair, rendered as name="value", or as an empty string when value is
 * null.
 */
package com.huawei.skytone.framework.utils.xml;

/**
 * XML 属性类
 */
public class Attribute {
    private String name;
    private String value;

    @Override
    public String toString() {
        return value == null ? "" : name + "=\"" + value + '\"';
    }
}
