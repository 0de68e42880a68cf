/*
 * Unchecked exception whose three constructors pass a message, a cause, or both straight to
 * RuntimeException.
 */
package com.huawei.hms.network.networkkit.api;

public class KitRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -2912559384646531479L;

    public KitRuntimeException(String msg) {
        super(msg);
    }

    public KitRuntimeException(Throwable cause) {
        super(cause);
    }

    public KitRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
