package com.huawei.skytone.framework.beans.config;

/**
 * 配置Bean生命周期方法
 */
public interface BeanConfig {
}
