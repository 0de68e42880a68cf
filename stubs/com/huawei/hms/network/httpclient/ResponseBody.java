/*
 * Stand-in for ResponseBody of HMS network kit / restclient (com.huawei.hms.network.httpclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. HTTP goes
 * through OkHttp.
 */
package com.huawei.hms.network.httpclient;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The raw bytes of a response body, read once from the network.
 */
public class ResponseBody {
    private final byte[] bytes;

    public ResponseBody(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public byte[] bytes() throws IOException {
        return bytes.clone();
    }

    public String string() throws IOException {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
