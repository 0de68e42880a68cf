package com.huawei.skytone.framework.ability.concurrent;

/** 类似java8 的BiFunction. 输入2个，参数类型分别为 T 和 U ，返回参数类型为V.
 *
 * @param <T> 参数1类型
 * @param <U> 参数2类型
 * @param <V> 返回参数类型
 */
public interface BiFunction<T, U, V> {
    /**
     * 函数处理函数2个输入，1个返回.
     *
     * @param t 参数1
     * @param u 参数2
     * @return 返回结果
     */
    V apply(final T t, final U u);
}
