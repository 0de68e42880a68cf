/*
 * BaseException subtype whose constructors forward nothing, a message, or a message and cause.
 */
package com.huawei.hms.network.networkkit.api;

public class ServiceException2 extends BaseException {
    public ServiceException2() {
        super();
    }

    public ServiceException2(String message) {
        super(message);
    }

    public ServiceException2(String message, Throwable cause) {
        super(message, cause);
    }
}
