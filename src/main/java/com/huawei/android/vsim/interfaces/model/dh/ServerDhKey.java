/*
 * Holds a server public key, key version and nonce, defaulting to null, 0 and null, behind a
 * protected constructor and with no accessors.
 */
package com.huawei.android.vsim.interfaces.model.dh;

public class ServerDhKey {
    private String publicKey = null;
    private int keyVersion = 0;
    private String serverNonce = null;

    protected ServerDhKey() {
    }
}
