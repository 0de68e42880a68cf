package com.huawei.hms.network.networkkit.api;

/**
 * 抽象的泛型回调返回结果接口
 */
public interface CompletionCallback<T> {
    /**
     * 执行成功后会走此方法
     *
     * @param paramT 成功数据的返回项
     */
    void onSucceed(T paramT);

    /**
     * 执行失败后会走此方法
     *
     * @param paramT 失败返回的信息
     */
    void onFail(T paramT);

    /**
     * 执行取消操作后会走此方法
     *
     * @param paramT 取消返回的信息
     */
    void onCancel(T paramT);
}
