package com.huawei.hms.network.networkkit.api;

/**
 * 双条件成立函数接口
 *
 * @param <T> 泛型
 * @param <U> 泛型
 */
@FunctionalInterface
public interface BiCondition<T, U> {
    /**
     * 条件判断
     *
     * @param t 泛型
     * @param u 泛型
     * @return 条件是否成立
     */
    boolean test(T t, U u);
}
