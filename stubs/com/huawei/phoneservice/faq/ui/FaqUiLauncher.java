/*
 * Stand-in for FaqUiLauncher of the FAQ SDK (com.huawei.phoneservice.faq.ui), outside code that no
 * Maven registry serves: only the member its callers use; the language query answers as
 * FaqActivityLauncher.getLanguageCode does (server not reachable: an error).
 */
package com.huawei.phoneservice.faq.ui;

import android.app.Activity;

import java.io.IOException;

public class FaqUiLauncher {
    public static <C> void queryLanguage(Activity activity, C callback) {
        FaqActivityLauncher.answerError(callback, new IOException("FAQ language service not reachable"));
    }
}
