/*
 * Stand-in for HianalyticsLogProvider of HMS ML kit (com.huawei.hms.mlkit.common.ha), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. Analytics are
 * plain: nothing is reported.
 */
package com.huawei.hms.mlkit.common.ha;

import android.content.Context;
import android.os.Bundle;

public class HianalyticsLogProvider {
    private static final HianalyticsLogProvider INSTANCE = new HianalyticsLogProvider();

    public static HianalyticsLogProvider getInstance() {
        return INSTANCE;
    }

    public boolean sdkForbiddenHiLog(Context context) {
        return false;
    }

    public HianalyticsLog logBegin(Context context, Bundle bundle) {
        return new HianalyticsLog();
    }

    public void logEnd(HianalyticsLog log) {
    }

    public void initTimer(String key) {
    }

    public void reportAndCancelTimer(String key) {
    }

    public void postEvent(Context context, int type, Object event) {
    }
}
