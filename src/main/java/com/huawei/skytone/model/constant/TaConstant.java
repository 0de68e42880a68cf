/*
 * Namespace class for TA-related constants. Its only member is a public no-argument constructor.
 */
package com.huawei.skytone.model.constant;

/**
 * TA 相关的常量定义类
 */
public class TaConstant {
    public TaConstant() {
    }
}
