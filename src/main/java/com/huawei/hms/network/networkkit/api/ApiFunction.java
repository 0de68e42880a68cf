package com.huawei.hms.network.networkkit.api;

/**
 * 以接口实例为参数、有返回值的调用，如在线程池中对vSIM接口的调用
 *
 * @param <R> 返回值类型
 * @param <A> 接口类型
 */
public interface ApiFunction<R, A> {
    /**
     * 对接口实例执行调用
     *
     * @param api 接口实例
     * @return 调用结果
     * @throws Exception 调用失败
     */
    R apply(A api) throws Exception;
}
