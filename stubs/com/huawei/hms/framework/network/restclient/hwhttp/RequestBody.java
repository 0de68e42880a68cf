/*
 * Stand-in for RequestBody of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.hwhttp), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

public class RequestBody {
    public byte[] body() {
        return null;
    }
    public Object contentLength() {
        return null;
    }
    public java.lang.String contentType() {
        return null;
    }
    public void writeTo(java.io.OutputStream a0) {
    }
    public static byte[] bytes() {
        return null;
    }
    public static void create(java.lang.String a0, byte[] a1) {
    }
}
