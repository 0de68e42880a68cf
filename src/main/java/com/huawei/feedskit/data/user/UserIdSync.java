/*
 * Static helper with two jobs. syncUserId records the latest user id in a volatile field. sync,
 * called at SDK start, saves the OAID and GAID in DeviceIdStore and copies the GAID, guest id and
 * HBID into the shared ReportConfig.
 */
package com.huawei.feedskit.data.user;

import android.content.Context;

import com.huawei.feedskit.data.device.DeviceIdStore;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.utils.AccountUtil;
import com.huawei.hicloud.report.utils.ReportConfig;

/**
 * Passes the signed-in user's id on to the feed's report channel.
 */
public class UserIdSync {
    private static final String TAG = "UserIdSync";

    /**
     * volatile so that the last id written on any thread is the one other threads see.
     */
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
        // Logs only whether the id is empty, never the id itself.
        FeedsLogger.info(TAG, "user id synced, empty: " + (userId == null || userId.isEmpty()));
    }

    /**
     * At the SDK start: stores the device's ad ids and hands the report its GAID, guest id and HBID
     * (the OAID goes to the report through BiReporter, which knows whether it may be tracked).
     */
    public static void sync(Context context, String oaid, String gaid) {
        DeviceIdStore.setOaid(oaid);
        DeviceIdStore.setGaid(gaid);
        ReportConfig config = ReportConfig.getInstance();
        config.setGaid(gaid);
        // The guest id and HBID are read from AccountUtil at this call, so the report gets the
        // values current at SDK start.
        config.setGuestID(AccountUtil.getGuestUserName());
        config.setHbid(AccountUtil.getHbId());
    }
}
