package com.huawei.hms.network.networkkit.api;

/**
 * These constructors just delegate to BaseException with an optional message and cause.
 */
public class ApiException7 extends BaseException {
    public ApiException7() {
    }

    public ApiException7(String str) {
        super(str);
    }

    public ApiException7(String str, Throwable th) {
        super(str, th);
    }
}
