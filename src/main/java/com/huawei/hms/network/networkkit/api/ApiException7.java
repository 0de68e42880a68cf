/*
 * Exception type built on BaseException that carries an optional message and cause and passes both
 * unchanged to the superclass.
 */
package com.huawei.hms.network.networkkit.api;

public class ApiException7 extends BaseException {
    public ApiException7() {
    }

    public ApiException7(String message) {
        super(message);
    }

    public ApiException7(String message, Throwable th) {
        super(message, th);
    }
}
