package com.huawei.hms.network.networkkit.api;

/**
 * Adds no state of its own, only the constructors of BaseException.
 */
public class BaseServiceException extends BaseException {
    public BaseServiceException() {
    }

    public BaseServiceException(String str) {
        super(str);
    }

    public BaseServiceException(String str, Throwable th) {
        super(str, th);
    }
}
