/*
 * Wraps a single XML Attribute, returned by getAttribute.
 */
package com.huawei.skytone.framework.utils.xml;

/**
 * XML节点属性类
 */
public class NodeAttr {
    private Attribute attribute;

    public Attribute getAttribute() {
        return attribute;
    }
}
