/*
 * Resets the list's stored position in PreferenceStore.
 */
package com.huawei.feedskit.feedlist.storage;

import com.huawei.feedskit.preference.PreferenceStore;

/**
 * The list's stored position: the last channel, when it was entered and when the list and the
 * channel bar were shown.
 */
public final class FeedListStorage {
    private FeedListStorage() {
    }

    /**
     * Empties the last channel id and zeroes the three stored times.
     */
    public static void clear() {
        PreferenceStore store = PreferenceStore.getInstance();
        store.setLastChannelId("");
        store.setLastEnterChannelTime(0L);
        store.setLastShowTime(0L);
        store.setChannelShowTime(0L);
    }
}
