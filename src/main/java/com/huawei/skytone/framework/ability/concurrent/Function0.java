package com.huawei.skytone.framework.ability.concurrent;

/** 不带输入参数，但带返回结果类型为T的消息.
 *
 * @param <T> 返回的类型
 */
public interface Function0<T> {

    /**
     * 用于返回T类型的值.
     * @return T 对应的值
     */
    T get();
}
