/*
 * Lazily created holder for the application Context. getInstance is synchronized so that one
 * PayContext is created, and init keeps the application context of the first non-null context it
 * receives. A later init call, or a null context, only logs an error. getAppContext returns null
 * until init succeeds.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

/**
 * PayContext
 *
 */
public class PayContext {
    private static final String TAG = "PayContext";

    private Context appContext = null;
    private static PayContext instance;

    private PayContext() {
    }

    /**
     * 获取PayContext的实例
     *
     * @return PayContext
     */
    public synchronized static PayContext getInstance() {
        if (instance == null) {
            instance = new PayContext();
        }
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * Init Context
     *
     * @param context context
     */
    public void init(Context context) {
        if (appContext == null) {
            if (context != null) {
                appContext = context.getApplicationContext();
            } else {
                LogUtils.error(TAG, "initBackGround applicationContext init failed! context==null");
            }
        } else {
            LogUtils.error(TAG, "initBackGround applicationContext init not null!");
        }
    }
}
