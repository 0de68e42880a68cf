package com.huawei.hms.network.networkkit.api;

/**
 * Exception that passes a message and a code up to ErrorCodeException, with two type constants, 0
 * and 1.
 */
public class TypedEntry extends ErrorCodeException {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;

    public TypedEntry(String message, int code) {
        super(message, code);
    }
}
