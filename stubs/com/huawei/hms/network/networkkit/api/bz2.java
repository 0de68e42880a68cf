/*
 * Stand-in for the crypto exception of the Huawei wisesecurity UCS credential SDK (obfuscated name
 * kept as the app imports it), outside code that no Maven registry serves: only the members this
 * app calls, written from its callers.
 */
package com.huawei.hms.network.networkkit.api;

public class bz2 extends Exception {
    private final long errorCode;

    public bz2(long errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * The error code of the failed signing call.
     */
    public long a() {
        return errorCode;
    }
}
