package com.huawei.hms.network.networkkit.api;

/**
 * 自定义运行时异常
 */
public class NetworkKitException6 extends RuntimeException {
    /**
     * 封装一条错误消息
     *
     * @param message 错误消息
     */
    public NetworkKitException6(String message) {
        // Unchecked, so callers need not declare it. The message is kept as given.
        super(message);
    }

    /**
     * 封装一条错误消息和可穿透异常
     *
     * @param message 错误消息
     * @param cause   可穿透异常
     */
    public NetworkKitException6(String message, Throwable cause) {
        // The cause is kept so it appears in the stack trace.
        super(message, cause);
    }
}
