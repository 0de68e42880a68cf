/*
 * A request exception subtype with three constructors. Each one passes its message, its cause, or
 * both straight to RequestException.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 请求异常
 *
 */
public class ServiceException4 extends RequestException {
    private static final long serialVersionUID = -9183463795207839181L;

    public ServiceException4(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ServiceException4(final String detailMessage) {
        super(detailMessage);
    }

    public ServiceException4(final Throwable throwable) {
        super(throwable);
    }
}
