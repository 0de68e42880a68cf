package com.huawei.skytone.framework.config.interf;

/**
 * 可持久化的配置：由 {@link com.huawei.skytone.framework.config.factory.ConfigurableFactory} 读写.
 */
public interface IConfigurable {
}
