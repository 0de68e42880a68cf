package com.huawei.skytone.framework.ability.concurrent;

/** 定义参数为T的无返回空的消息
 *
 * @param <T> 函数接口的参数
 */
public interface Action1<T> {

    /**
     * 用于处理对应的参数.
     * @param t 传入的函数参数
     */
    void perform(T t);

    /**
     * 同 {@link #perform}.
     * @param t 传入的函数参数
     */
    default void call(T t) {
        perform(t);
    }
}
