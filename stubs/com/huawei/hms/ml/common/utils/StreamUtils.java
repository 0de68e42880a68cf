/*
 * Stand-in for StreamUtils of HMS ML kit (com.huawei.hms.ml.common.utils), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.ml.common.utils;

public class StreamUtils {
    /**
     * Empty here, so the stream is left open, where the real method closes it.
     */
    public static void closeStreams(java.io.InputStream a0) {
    }
}
