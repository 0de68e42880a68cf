/*
 * Stand-in for a_2 of the HMS Core base SDK's IPC layer (com.huawei.hms.core.aidl), outside code that
 * no Maven registry serves: written from its caller IPCTransport. Picks the message serializer of a
 * protocol version.
 */
package com.huawei.hms.core.aidl;

public final class a_2 {
    private a_2() {
    }

    /**
     * The serializer of a request's protocol; the stand-in has one for every version.
     */
    public static f a(int protocol) {
        return new f();
    }
}
