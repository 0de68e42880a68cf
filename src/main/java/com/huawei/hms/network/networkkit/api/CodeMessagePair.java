/*
 * Immutable pair of an integer error code and its message, both fixed at construction and read
 * through getters.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 错误码，错误信息
 */
public class CodeMessagePair {
    private final int code;
    private final String message;

    public CodeMessagePair(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
