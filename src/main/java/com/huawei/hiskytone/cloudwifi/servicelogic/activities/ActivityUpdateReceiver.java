/*
 * Starts a silent activity sync on a connectivity change when the user is logged in and no sync
 * has succeeded today. AppMarketManager registers it after a sync could not run or failed.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;

import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountMgr;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

public class ActivityUpdateReceiver extends SuperSafeBroadcastReceiver {

    @Override
    public String getTag() {
        return "ActivityUpdateReceiver";
    }

    @Override
    public void handleBroadCastReceive(final Context context, @NonNull final Intent intent,
            @NonNull final String action) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            Logger.i("ActivityUpdateReceiver", "update activities after network chanaged !");
            if (AccountMgr.getInstance().isLoggedIn() && !ActivitiesManager.getInstance().isSyncedToday()) {
                // false makes any failure broadcast 20006 instead of a specific result code.
                ActivitiesManager.getInstance().syncActivities(false);
            }
        }
    }
}
