package com.huawei.hms.network.networkkit.api;

/**
 * Exception type thrown with only a message, taking its behavior from NetworkException3.
 */
public class MessageException2 extends NetworkException3 {

    /**
     * Constructor
     *
     * @param message abnormal information
     */
    public MessageException2(String message) {
        super(message);
    }
}
