/*
 * Checked exception that carries only a caller-supplied message, with no cause or code.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * MessageException
 *
 */
public class MessageException extends Exception {
    /**
     * 带自定义异常提示信息的构造函数
     *
     * @param message 提示信息
     */
    public MessageException(String message) {
        super(message);
    }
}
