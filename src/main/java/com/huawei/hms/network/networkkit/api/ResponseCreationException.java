/*
 * Unchecked exception, so code that throws it need not declare it and callers need not catch it.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 运行时异常：创建失败响应对象时抛出
 */
public class ResponseCreationException extends RuntimeException {
    /**
     * 构造
     *
     * @param msg 异常消息
     */
    public ResponseCreationException(String msg) {
        super(msg);
    }
}
