/*
 * Checked exception that TargetSets.init throws after a registration run stored the same path or
 * receiver class more than once; its message lists each duplicate found.
 */
package com.huawei.hicloud.easy.launcher.exception;

/**
 * Exception when same Path or Class redirect.
 */
public class TargetDuplicationException extends Exception {

    public TargetDuplicationException() {
        super();
    }

    public TargetDuplicationException(String message) {
        super(message);
    }

    public TargetDuplicationException(String message, Throwable cause) {
        super(message, cause);
    }

    public TargetDuplicationException(Throwable cause) {
        super(cause);
    }
}
