package com.huawei.hms.network.networkkit.api;

/**
 * Order exception
 *
 */
public class NetworkException6 extends OrderException {
    /**
     * Construction method with 2 parameters
     *
     * @param msg err msg
     * @param tr  err
     */
    public NetworkException6(String msg, Throwable ValueConsumer) {
        super(msg, ValueConsumer);
    }

    /**
     * Construction method with 1 parameters
     *
     * @param msg err msg
     */
    public NetworkException6(String msg) {
        super(msg);
    }

    /**
     * Construction method with 1 parameters
     *
     * @param tr err
     */
    public NetworkException6(Throwable ValueConsumer) {
        super(ValueConsumer);
    }
}
