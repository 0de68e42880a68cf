/*
 * Keeps one shared HaEventChannel in a static field and forwards message content to it;
 * setHaInstance must run first, or reports are logged and dropped.
 */
package com.huawei.wisesecurity.kfs.ha;

import android.content.Context;

import com.huawei.hms.network.networkkit.api.HaEventChannel;
import com.huawei.hms.network.networkkit.api.NetworkException3;
import com.huawei.wisesecurity.kfs.ha.message.BaseMessage;
import com.huawei.wisesecurity.kfs.log.KfsLogger;

public class HaReporter {
    private static final String LOG_TAG = "KfsHA";
    private static HaEventChannel haInstance;

    public static void setHaInstance(HaEventChannel haInstance) throws NetworkException3 {
        if (haInstance == null) {
            // Refusing null means a channel, once set, can't be cleared.
            throw new NetworkException3(100002, "haInstance is null");
        }
        HaReporter.haInstance = haInstance;
    }

    public static void reportEvent(Context context, BaseMessage message) throws NetworkException3 {
        // A local copy keeps the null check and the send on the same channel if setHaInstance runs
        // in between.
        HaEventChannel tempHaInstance = haInstance;

        if (tempHaInstance == null) {
            KfsLogger.error(LOG_TAG, "haInstance is null, don't report..");
            return;
        }

        try {
            tempHaInstance.onEvent(context, message.getContent());
        } catch (Throwable e) {
            KfsLogger.error(LOG_TAG, "onEvent get exception : " + e.getMessage());
        }
    }
}
