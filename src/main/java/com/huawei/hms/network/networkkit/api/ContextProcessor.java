package com.huawei.hms.network.networkkit.api;

/**
 * 上下文处理器
 */
public interface ContextProcessor<RESULT, CONTEXT> {
    /**
     * 结果判定
     *
     * @param ctx 处理结果
     * @return 结果是否被接受
     */
    boolean accept(RESULT ctx);

    /**
     * 处理上下文
     *
     * @param ctx 上下文
     * @return 处理结果
     */
    RESULT apply(CONTEXT ctx);
}
