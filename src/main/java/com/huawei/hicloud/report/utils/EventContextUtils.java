/*
 * Holds one process-wide Context, which initApplicationContext must set first; until then
 * getApplicationContext throws ReportInitException. Re-initialising with a different Context
 * object throws, while passing the same object again is accepted.
 */
package com.huawei.hicloud.report.utils;

import android.content.Context;

import com.huawei.hicloud.report.ReportInitException;

public class EventContextUtils {
    private static Context sApplicationContext;

    public static Context getApplicationContext() {
        if (sApplicationContext == null) {
            throw new ReportInitException("EventReportManager must init first!");
        }
        return sApplicationContext;
    }

    public static void initApplicationContext(Context context) {
        if (sApplicationContext != null && sApplicationContext != context) {
            throw new IllegalArgumentException(
                "Attempting to set multiple global application contexts.");
        }
        sApplicationContext = context;
    }
}
