/*
 * Keeps one process-wide holder for the application context. getInstance creates the singleton
 * lazily under the class lock. initBackground must run before getAppContext returns anything but
 * null.
 */
package com.huawei.oversea.pay.system.context;

import android.content.Context;

import com.huawei.oversea.pay.log.LogUtil;

public class PayContext {
    private static PayContext instance = null;
    private Context appContext = null;

    private PayContext() {
    }

    public static synchronized PayContext getInstance() {
        if (instance == null) {
            instance = new PayContext();
        }
        return instance;
    }

    /**
    * Stores the application context once; later calls are ignored.
    *
    * @param context Context
    */
    public void initBackground(Context context) {
        // The first non-null context wins; a null argument logs and leaves the field unset, so a
        // later call can still succeed.
        if (appContext == null) {
            if (context != null) {
                // Keeps the application context rather than the passed one, so the singleton never
                // holds on to an Activity.
                appContext = context.getApplicationContext();
            } else {
                LogUtil.logMessage("PayContext", "initBackGround applicationContext init failed! context==null");
            }
        } else {
            LogUtil.logMessage("PayContext", "initBackGround applicationContext init not null!");
        }
    }

    public Context getAppContext() {
        return appContext;
    }
}
