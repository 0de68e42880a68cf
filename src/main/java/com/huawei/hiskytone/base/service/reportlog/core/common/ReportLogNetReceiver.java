/*
 * Singleton broadcast receiver that starts WLAN log uploads when connectivity changes. Nothing
 * happens unless the user has agreed to the privacy terms and background service is allowed. When
 * a network is then available, it requests an all-net upload, and also a wifi-only upload if wifi
 * is connected. Both requests are queued on the handler's executor and pass through the handler's
 * own timing gates, so a broadcast does not guarantee that anything is sent.
 */
package com.huawei.hiskytone.base.service.reportlog.core.common;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.service.reportlog.core.ReportLogMgr;
import com.huawei.hiskytone.base.service.reportlog.core.type.ReportServerType;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.NetworkUtils;

public final class ReportLogNetReceiver extends SuperSafeBroadcastReceiver {

    private static final ReportLogNetReceiver instance = new ReportLogNetReceiver();

    private ReportLogNetReceiver() {
    }

    @Override
    public String getTag() {
        return "ReportLogNetReceiver";
    }

    static {
        Logger.registerTag("ReportLogNetReceiver", "reportlog");
    }

    public static ReportLogNetReceiver getInstance() {
        return instance;
    }

    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
        if (!PrivacyAgreedChecker.isAgreed()) {
            Logger.info(getTag(), "receiver the report User not PrivacyAgreed");
            return;
        }

        if (!SkytoneSpManager.isBackgroundServiceAllowed()) {
            Logger.info(getTag(), "receiver the report BackgroundService disAllowed");
            return;
        }

        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            Logger.info(getTag(), "receiver the report log network change broadcast");
            if (NetworkUtils.isNetworkAvailable(ContextUtils.getContext())) {
                reportNetLogs();
            } else {
                Logger.info(getTag(), "report log is not available...");
            }
        }
    }

    /**
     * The all-net request is queued first; both requests later lock the same WLAN helper, so their
     * upload bodies do not overlap.
     */
    private void reportNetLogs() {
        ReportLogMgr.getInstance().reportAllNetLogs(ReportServerType.WLAN);
        if (NetworkUtils.isWifiConnected(ContextUtils.getContext())) {
            Logger.info(getTag(), "report wifi net log...");
            ReportLogMgr.getInstance().reportWifiLogs(ReportServerType.WLAN);
        }
    }

}
