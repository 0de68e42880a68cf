package com.huawei.hms.network.networkkit.api;

/**
 * Exception type thrown with only a message, taking its behavior from NetworkException3.
 */
public class CodedException extends NetworkException3 {

    /**
     * Constructor
     *
     * @param message abnormal information
     */
    public CodedException(String message) {
        super(message);
    }
}
