package com.huawei.hiskytone.base.common.proguard;

/**
 * 不需要被混淆的对象接口
 *
 */
public interface INonObfuscateable {
}
