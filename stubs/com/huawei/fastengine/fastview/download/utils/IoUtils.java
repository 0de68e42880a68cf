/*
 * Stand-in for IoUtils of the quick-app engine SDK (com.huawei.fastengine.fastview), outside code that no Maven
 * registry serves: closes a stream, ignoring a failure to close.
 */
package com.huawei.fastengine.fastview.download.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            com.huawei.fastengine.fastview.download.utils.log.FastViewLogUtils.w("IoUtils", "close stream failed");
        }
    }
}
