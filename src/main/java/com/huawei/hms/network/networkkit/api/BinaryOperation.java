package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.BiFunction;

/**
 * 两个输入、一个返回的操作，可作为 {@link BiFunction} 传给异步任务的合并.
 *
 * @param <T> 参数1类型
 * @param <U> 参数2类型
 * @param <R> 返回参数类型
 */
public interface BinaryOperation<T, U, R> extends BiFunction<T, U, R> {
}
