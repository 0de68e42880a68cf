/*
 * Refreshes cloud Wi-Fi account info on any broadcast it receives, without looking at the action.
 * The request to TrafficAccountInfoLogic is made only when Wi-Fi is not connected and
 * TrafficAccountInfoManager reports the onResume flag.
 */
package com.huawei.hiskytone.recevier;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.huawei.cloudwifi.logic.wifis.WifiLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.TrafficAccountInfoLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.dbmgr.TrafficAccountInfoManager;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

/**
 * 收到广播后按条件刷新云WIFI账户信息
 *
 */
public class RefreshAccountReceiver extends SuperSafeBroadcastReceiver {
    private static final String TAG = "RefreshAccountReceiver";

    @Override
    public void handleBroadCastReceive(final Context context, @NonNull final Intent intent, @NonNull final String action) {
        refreshAccount();
    }

    /**
     * 根据当前状态判断是否请求账户信息
     * 如果未连接且处于onResume，则刷新账户信息
     */
    private void refreshAccount() {
        // 判断WIFI是否已连接
        boolean isConnected = WifiLogic.getInstance().isConnected();
        boolean isOnResumeFlg = TrafficAccountInfoManager.isOnResume();

        Logger.i(TAG, "updateAccountByCondition isConnected:"
                + isConnected + " isOnResumeFlg:" + isOnResumeFlg);
        // A connected Wi-Fi or a cleared onResume flag skips the request. Both values are read
        // once per broadcast and logged before the decision.
        if (!isConnected && isOnResumeFlg) {
            TrafficAccountInfoLogic.getInstance().requestAccountInfo(false);
        }
    }
}
