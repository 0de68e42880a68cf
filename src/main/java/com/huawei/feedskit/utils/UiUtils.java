/*
 * Keeps one process-wide flag, true until a page's web view reports otherwise; the last
 * setSystemWebView call wins.
 */
package com.huawei.feedskit.utils;

/**
 * Which web view kind the feed's pages run on: the platform one unless a page's web view was made
 * by the browser engine.
 */
public final class UiUtils {
    /**
     * Volatile so that a value set on one thread is read on others.
     */
    private static volatile boolean systemWebView = true;

    private UiUtils() {
    }

    public static boolean isSystemWebView() {
        return systemWebView;
    }

    /**
     * @param isSystem whether the last web view made for a page is the platform one
     */
    public static void setSystemWebView(boolean isSystem) {
        systemWebView = isSystem;
    }
}
