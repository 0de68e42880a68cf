/*
 * Holds no state: each call resolves NotificationBarService through Hive routing and forwards the
 * request to it.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.notify.services.NotificationBarService;

/**
 * Static entry to the notification bars, routed to NotificationBarService.
 */
public final class NotificationBars {
    private NotificationBars() {
    }

    /**
     * Dismisses every notification bar of the app (e.g. when the user's data is cleared at
     * logout).
     */
    public static void dismissAll() {
        // The service is looked up again on every call rather than cached.
        Hive.INST.route(NotificationBarService.class).dismissAll();
    }
}
