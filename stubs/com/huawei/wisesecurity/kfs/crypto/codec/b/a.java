/*
 * Stand-in for a of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.kfs.crypto.codec.b), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers; a(bytes) is the Base64 text of
 * the bytes (its caller names the codec's failure NetworkApiRuntimeException).
 */
package com.huawei.wisesecurity.kfs.crypto.codec.b;

import com.huawei.hms.network.networkkit.api.NetworkApiRuntimeException;

public class a {
    public static String a(byte[] bytes) throws NetworkApiRuntimeException {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }
}
