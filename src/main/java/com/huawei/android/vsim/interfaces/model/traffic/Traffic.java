/*
 * Declares an empty traffic model whose protected constructor limits creation to subclasses and
 * same-package code.
 */
package com.huawei.android.vsim.interfaces.model.traffic;

/**
 * 流量模型类
 */
public class Traffic {
    protected Traffic() {
    }
}
