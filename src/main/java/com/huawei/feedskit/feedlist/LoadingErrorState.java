/*
 * Holds one process-wide flag, false at start, that any thread can set and read; being volatile, a
 * change is seen by other threads on their next read.
 */
package com.huawei.feedskit.feedlist;

/**
 * Whether the feed's last loading error cannot be mended by retrying (the list then offers no
 * retry). Nothing sets it yet: the SDK's request code, which learns it, is not in the tree.
 */
public final class LoadingErrorState {
    private static volatile boolean unrecoverable;

    private LoadingErrorState() {
    }

    public static boolean isUnrecoverable() {
        return unrecoverable;
    }

    public static void setUnrecoverable(boolean isUnrecoverable) {
        unrecoverable = isUnrecoverable;
    }
}
