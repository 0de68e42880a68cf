/*
 * Carries an integer picker failure code that also forms the message, so catchers branch on
 * getCode() instead of parsing text.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * A failure of the feedback media picker, with its code (1003: no album found).
 */
public class MediaException extends Exception {
    private final int code;

    public MediaException(int code) {
        // For example, code 1003 gives the message "media error 1003".
        super("media error " + code);
        this.code = code;
    }

    public MediaException(int code, Throwable cause) {
        super("media error " + code, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
