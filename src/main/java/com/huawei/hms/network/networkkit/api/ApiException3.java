/*
 * BaseException subtype whose constructors forward nothing, a message, or a message and cause.
 */
package com.huawei.hms.network.networkkit.api;

public class ApiException3 extends BaseException {
    public ApiException3() {
        super();
    }

    public ApiException3(String message) {
        super(message);
    }

    public ApiException3(String message, Throwable cause) {
        super(message, cause);
    }
}
