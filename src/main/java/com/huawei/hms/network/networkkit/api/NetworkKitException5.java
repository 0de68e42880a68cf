/*
 * Exception in the NetworkException4 family. Its constructors pass a message, a cause, or both
 * straight to the parent.
 */
package com.huawei.hms.network.networkkit.api;

public class NetworkKitException5 extends NetworkException4 {
    /**
     * A fixed serialVersionUID keeps serialized instances compatible across builds.
     */
    private static final long serialVersionUID = -8916315637200588896L;

    public NetworkKitException5(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NetworkKitException5(String detailMessage) {
        super(detailMessage);
    }

    public NetworkKitException5(Throwable throwable) {
        super(throwable);
    }
}
