/*
 * Results for external callers are wrapped as NotifyEvent objects built through the two factory
 * methods.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.notify.event.NotifyEvent;

/**
 * 定义外部接口使用的消息格式
 *
 */
public class ResultEvent extends NotifyEvent<Object> {
    private static final long serialVersionUID = 8673369849426453781L;

    /**
     * The constructor is private, so create and createDefault are the only ways to build an
     * instance.
     */
    private ResultEvent(int subType, Object body, int errCode, long transactionId) {
        super(subType, body, errCode, transactionId);
    }

    /**
     * 创建结果消息
     *
     * @return 结果消息
     */
    public static ResultEvent create(int subType, Object body, int errCode, long transactionId) {
        return new ResultEvent(subType, body, errCode, transactionId);
    }

    /**
     * 创建结果消息
     *
     * @return 结果消息
     */
    public static ResultEvent createDefault(int subType, Object body, long transactionId) {
        // Same as create, with the error code fixed at -100.
        return new ResultEvent(subType, body, -100, transactionId);
    }
}
