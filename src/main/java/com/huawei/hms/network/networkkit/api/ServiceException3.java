/*
 * Checked exception with the four usual constructors, each passing its arguments straight to
 * Exception.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 自定义异常类。
 *
 */
public class ServiceException3 extends Exception {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds of this class.
     */
    private static final long serialVersionUID = 894798122053539238L;

    public ServiceException3() {
        super();
    }

    public ServiceException3(String message) {
        super(message);
    }

    public ServiceException3(Throwable cause) {
        super(cause);
    }

    public ServiceException3(String message, Throwable cause) {
        super(message, cause);
    }
}
