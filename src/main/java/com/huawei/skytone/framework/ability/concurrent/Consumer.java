package com.huawei.skytone.framework.ability.concurrent;

/** 类似java8 Consumer消息，符合观察者模式.
 *
 * @param <T> 观察者参数类型
 */
public interface Consumer<T> {
    /**
     * 方法实际接受T参数执行；不同的调用有不一样的结果.
     * @param t : 传入参数
     */
    void accept(final T t);
}
