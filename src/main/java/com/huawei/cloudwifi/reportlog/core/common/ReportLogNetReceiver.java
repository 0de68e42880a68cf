/*
 * Listens for connectivity changes through one shared instance and, when a network is available,
 * drives ReportLogManager for the VSIM and WLAN log types. Both types are prepared on each such
 * change, but they are uploaded only when the current connection is wifi. Broadcasts are ignored
 * entirely unless CommonUtils.isOwner() holds.
 */
package com.huawei.cloudwifi.reportlog.core.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.huawei.cloudwifi.reportlog.core.ReportLogManager;
import com.huawei.cloudwifi.reportlog.core.model.NetworkType;
import com.huawei.cloudwifi.reportlog.core.log.ReportLogger;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.NetworkUtil;

/**
 * <p/>
 * Receiver for NetworkChange
 */
public final class ReportLogNetReceiver extends BroadcastReceiver {
    /**
     * TAG
     */
    private static final String TAG = "ReportLogNetReceiver";

    /**
     * instance
     */
    private static final ReportLogNetReceiver INSTANCE = new ReportLogNetReceiver();

    /**
     * constructor method
     */
    private ReportLogNetReceiver() {

    }

    /**
     * @return ReportLogNetReceiver
     */
    public static ReportLogNetReceiver getInstance() {
        return INSTANCE;
    }

    /**
     * Prepares the VSIM and WLAN logs and reports them when wifi is connected
     */
    private void reportWifiNetLog() {
        // Both types are prepared before the wifi check, so a change to a non-wifi network still
        // prepares logs but reports nothing.
        ReportLogManager.getInstance().prepare(NetworkType.VSIM);
        ReportLogManager.getInstance().prepare(NetworkType.WLAN);
        if (NetworkUtil.isWifiConnected()) {
            ReportLogger.info(TAG, "report wifi net log...");
            ReportLogManager.getInstance().report(NetworkType.VSIM);
            ReportLogManager.getInstance().report(NetworkType.WLAN);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns early for a null intent, or when this process is not the owner, before the
        // action is read.
        if (!CommonUtils.isOwner() || (intent == null)) {
            return;
        }
        String action = intent.getAction();

        // Any action other than CONNECTIVITY_ACTION falls through without effect.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ReportLogger.info(TAG, "receiver the report log network change broadcast");
            if (NetworkUtil.isNetworkAvailable()) {
                reportWifiNetLog();
            } else {
                ReportLogger.info(TAG, "report log is not available...");
            }
        }
    }
}
