/*
 * Close helpers for input, output and data output streams, suited to cleanup code. Each one skips
 * a null stream and catches an IOException from close, logging a fixed message, so the call itself
 * never throws that exception.
 */
package com.huawei.dnsbackup.utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {

    private static final String TAG = "IoUtils";

    public static void closeInputStream(final InputStream is, final String module) {
        if (is != null) {

            try {

                is.close();
            } catch (IOException e) {
                LogUtil.logError(TAG, "closeInputStream IOException");
            }
        }
    }

    public static void closeOutputStream(final OutputStream os, final String module) {
        if (os != null) {
            try {

                os.close();
            } catch (IOException e) {
                LogUtil.logError(TAG, "closeOutputStream IOException");
            }
        }
    }

    /**
     * DataOutputStream is an OutputStream, so closeOutputStream would also accept it; this variant
     * logs its own message.
     */
    public static void closeDataOutputStream(final DataOutputStream out, final String module) {
        if (out != null) {
            try {

                out.close();
            } catch (IOException e) {
                LogUtil.logError(TAG, "closeDataOutputStream IOException");
            }
        }
    }
}
