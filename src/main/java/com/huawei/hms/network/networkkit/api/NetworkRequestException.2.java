package com.huawei.hms.network.networkkit.api;

/**
 * Thrown when a network request cannot be built or sent.
 */
public class NetworkRequestException extends NetworkException {
    private static final long serialVersionUID = -5791536852575772830L;

    public NetworkRequestException(String str, Throwable th) {
        super(str, th);
    }

    public NetworkRequestException(String str) {
        super(str);
    }

    public NetworkRequestException(Throwable th) {
        super(th);
    }
}
