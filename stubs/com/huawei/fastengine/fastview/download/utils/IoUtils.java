/*
 * Stand-in for the quick-app engine SDK's stream helper (com.huawei.fastengine.fastview.download.utils),
 * outside code that no Maven registry serves.
 */
package com.huawei.fastengine.fastview.download.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    /** Closes the stream if there is one; a failure to close is ignored. */
    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            // nothing more to do with a stream that will not close
        }
    }
}
