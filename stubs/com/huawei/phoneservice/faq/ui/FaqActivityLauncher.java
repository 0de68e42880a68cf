/*
 * Stand-in for FaqActivityLauncher of the FAQ SDK (com.huawei.phoneservice.faq.ui), outside code
 * that no Maven registry serves: only the member its callers use. The SDK asks its own server for
 * the FAQ language code; that server is not reachable here, so the callback gets an error (callers
 * then fall back to their default language).
 */
package com.huawei.phoneservice.faq.ui;

import android.app.Activity;

import java.io.IOException;
import java.lang.reflect.Method;

public class FaqActivityLauncher {
    public static <C> void getLanguageCode(Activity activity, C callback) {
        answerError(callback, new IOException("FAQ language service not reachable"));
    }

    /**
     * Calls the callback's onResult(Throwable, result) with the error and no result (the SDK's two
     * callback types share that method).
     */
    static void answerError(Object callback, Throwable error) {
        if (callback == null) {
            return;
        }
        for (Method method : callback.getClass().getMethods()) {
            if ("onResult".equals(method.getName()) && method.getParameterCount() == 2
                && method.getParameterTypes()[0] == Throwable.class && !method.isBridge()) {
                try {
                    method.setAccessible(true);
                    method.invoke(callback, error, null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
