package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.BiFunction;

/**
 * 两个输入、一个结果的操作 (written from its callers: W3AccountManager.queryAccount takes it as the
 * account callback, RecommendPresenter passes it to AsyncTasks.combine).
 *
 * @param <T> 参数1类型
 * @param <U> 参数2类型
 * @param <R> 返回类型
 */
public interface BinaryOperation<T, U, R> extends BiFunction<T, U, R> {
}
