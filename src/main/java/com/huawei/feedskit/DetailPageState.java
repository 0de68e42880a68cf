/*
 * Holds one process-wide flag that setActive can write from any thread; it is volatile, so every
 * thread reads the latest value.
 */
package com.huawei.feedskit;

/**
 * Whether a news detail page is active (bound to an article).
 */
public final class DetailPageState {
    private static volatile boolean active;

    private DetailPageState() {
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }
}
