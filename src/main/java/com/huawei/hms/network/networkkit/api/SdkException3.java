/*
 * Checked exception with a fixed serialVersionUID; its constructors hand a message, a cause or
 * both to Exception.
 */
package com.huawei.hms.network.networkkit.api;

public class SdkException3 extends Exception {

    private static final long serialVersionUID = -7763445197446334918L;

    public SdkException3(String message) {
        super(message);
    }

    public SdkException3(String message, Throwable cause) {
        super(message, cause);
    }

    public SdkException3(Throwable cause) {
        super(cause);
    }
}
