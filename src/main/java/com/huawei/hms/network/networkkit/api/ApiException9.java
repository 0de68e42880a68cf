/*
 * Exception type built on BaseException; each constructor passes its message and cause straight to
 * the superclass.
 */
package com.huawei.hms.network.networkkit.api;

public class ApiException9 extends BaseException {
    public ApiException9() {
    }

    public ApiException9(String msg) {
        super(msg);
    }

    public ApiException9(String msg, Throwable ValueConsumer) {
        super(msg, ValueConsumer);
    }
}
