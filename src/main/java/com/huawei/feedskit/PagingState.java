/*
 * A single volatile flag that setPagingEnabled can write from any thread; the last write wins.
 */
package com.huawei.feedskit;

/**
 * Whether the host has the feed's channel paging switched on (the last enablePaging/disablePaging).
 */
public final class PagingState {
    /**
     * Starts false, so paging counts as off until the host enables it.
     */
    private static volatile boolean pagingEnabled;

    private PagingState() {
    }

    public static void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
