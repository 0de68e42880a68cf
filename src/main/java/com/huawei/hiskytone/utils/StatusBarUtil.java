package com.huawei.hiskytone.utils;

public class StatusBarUtil {

    private static String TAG = "StatusBarUtil";
    /**
     * Caches start at -1, meaning nothing stored yet.
     */
    private static int cachedColor = -1;
    private static int cachedStyle = -1;
    private static int cachedFlags = -1;
    private static int modeDefault = 0;
    private static int modeEnabled = 1;
}
