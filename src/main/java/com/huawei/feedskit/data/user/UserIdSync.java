package com.huawei.feedskit.data.user;

import com.huawei.feedskit.data.log.FeedsLogger;

/**
 * Passes the signed-in user's id on to the feed's report channel.
 */
public class UserIdSync {
    private static final String TAG = "UserIdSync";

    private static volatile String syncedUserId;

    private UserIdSync() {
    }

    /**
     * Sync the user id; a null or empty id clears the one synced before
     *
     * @param userId user id
     */
    public static void syncUserId(String userId) {
        syncedUserId = userId;
        FeedsLogger.info(TAG, "user id synced, empty: " + (userId == null || userId.isEmpty()));
    }
}
