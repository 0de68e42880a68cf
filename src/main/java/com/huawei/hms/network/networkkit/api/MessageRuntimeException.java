/*
 * Unchecked exception that carries only a message, with no cause.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 异常类
 */
public class MessageRuntimeException extends RuntimeException {
    public MessageRuntimeException(String msg) {
        super(msg);
    }
}
