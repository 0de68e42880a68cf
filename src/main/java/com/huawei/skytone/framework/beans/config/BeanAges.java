package com.huawei.skytone.framework.beans.config;

/**
 * 本地实例生命周期管理
 */
public interface BeanAges {

}
