package com.huawei.skytone.framework.config.interf;

/**
 * 修改配置的动作：在读出的配置上执行，执行后配置被写回.
 *
 * @param <T> 配置类型
 */
public interface SaveAction<T extends IConfigurable> {
    /**
     * 修改配置
     *
     * @param config 读出的配置，不为 null
     */
    void onSave(T config);
}
