/*
 * Exception for order failures, a RequestException subtype whose three constructors pass a
 * message, a cause, or both to the parent.
 */
package com.huawei.hms.network.networkkit.api;

public class OrderException extends RequestException {
    private static final long serialVersionUID = 2978714888495853415L;

    public OrderException(String message, Throwable th) {
        super(message, th);
    }

    public OrderException(String message) {
        super(message);
    }

    public OrderException(Throwable th) {
        super(th);
    }
}
