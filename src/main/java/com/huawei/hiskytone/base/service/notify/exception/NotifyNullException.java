/*
 * Checked exception for a missing notify value, built with or without a detail message.
 */
package com.huawei.hiskytone.base.service.notify.exception;

/**
 * 通知相关空指针
 */
public class NotifyNullException extends Exception {
    private static final long serialVersionUID = -9059984279168599815L;

    public NotifyNullException() {
        super();
    }

    public NotifyNullException(String detail) {
        super(detail);
    }
}
