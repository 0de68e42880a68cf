package com.huawei.skytone.framework.ability.concurrent;

/**
 * 无参数的动作.
 */
public interface Action0 {

    /**
     * 执行动作.
     */
    void call();
}
