package com.huawei.skytone.framework.ability.concurrent;

/** 类似java8 Function函数，能将T转化为U输出.
 *
 * @param <T> 输入类型
 * @param <U> 输出类型
 */
public interface Function<T, U> {
    /**
     * 方法处理函数处理，1个输入1个返回.
     *
     * @param t 传入参数
     * @return 结果
     */
    U apply(final T t);
}
