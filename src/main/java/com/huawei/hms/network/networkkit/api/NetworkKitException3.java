package com.huawei.hms.network.networkkit.api;

/**
 * 异常类
 *
 */
public class NetworkKitException3 extends RuntimeException {
    /**
     * NetworkKitException
     *
     * @param detailMessage msg
     */
    public NetworkKitException3(String detailMessage) {
        super(detailMessage);
    }

    /**
     * NetworkKitException
     *
     * @param detailMessage msg
     * @param throwable     throwable
     */
    public NetworkKitException3(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
