/*
 * Wraps one Attribute and exposes it only through a getter.
 */
package com.huawei.android.vsim.model;

/**
 * 对xml文本文件中<xxx yyy="" zzz=""/>结构的描述.
 */
public class NodeAttr {
    private Attribute attribute;

    public Attribute getAttribute() {
        return attribute;
    }
}
