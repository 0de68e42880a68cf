package com.huawei.hms.network.networkkit.api;

/**
 * 自定义运行时异常
 */
public class NetworkKitException2 extends RuntimeException {
    /**
     *构造
     * @param msg 异常消息
     */
    public NetworkKitException2(String msg) {
        // Unchecked, so callers need not declare it.
        super(msg);
    }

    /**
     * 构造
     * @param msg 异常消息
     * @param cause Throwable
     */
    public NetworkKitException2(String msg, Throwable cause) {
        super(msg, cause);
    }
}
