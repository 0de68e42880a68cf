/*
 * Unchecked exception for a disallowed ViewModel lookup; each constructor passes its message or
 * cause straight to RuntimeException.
 */
package com.huawei.hicloud.databinding.exception;

/**
 * 非法获取ViewModel时抛出的异常
 */
public class IllegalGetViewModelException extends RuntimeException {
    public IllegalGetViewModelException() {
        super();
    }

    public IllegalGetViewModelException(String reason) {
        super(reason);
    }

    public IllegalGetViewModelException(Throwable cause) {
        super(cause);
    }
}
