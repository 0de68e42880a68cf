/*
 * Exception for validation failures, passing its message to NetworkException3.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 校验异常
 *
 */
public class ValidationException extends NetworkException3 {
    public ValidationException(String msg) {
        super(msg);
    }
}
