/*
 * An unchecked exception, so callers need not declare it; the message describes the rejected
 * context.
 */
package com.huawei.feedskit;

/**
 * Thrown when a view or the SDK gets a context it cannot work in.
 */
public class InvalidContextException extends RuntimeException {
    public InvalidContextException(String message) {
        super(message);
    }
}
