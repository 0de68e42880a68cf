/*
 * Stand-in for the Huawei SecureAndroid SDK class k (its obfuscated WebView SSL error check) (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers.
 */
package com.huawei.secure.android.common.ssl;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

public class k {
    /** A page with a certificate error is not loaded. */
    public static void a(SslErrorHandler handler, SslError error, Context context) {
        if (handler != null) {
            handler.cancel();
        }
    }
}
