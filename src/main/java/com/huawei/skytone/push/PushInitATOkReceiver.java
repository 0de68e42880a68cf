/*
 * Singleton receiver that, once the account session is ready, sends the stored push token to the
 * server if it differs from the last reported one. It acts only for the owner user and only on the
 * account-init-response action, so repeated init broadcasts do not resend an already reported
 * token.
 */
package com.huawei.skytone.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.cloudwifi.logic.account.AccountSessionManager;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.log.HwLogger;

/**
 * receiver the Account Init message
 */
public final class PushInitATOkReceiver extends BroadcastReceiver {
    /**
     * Built eagerly, so every getInstance caller gets the same object and it can be unregistered
     * by reference.
     */
    private static final PushInitATOkReceiver instance = new PushInitATOkReceiver();

    private PushInitATOkReceiver() {
    }

    /**
     * get PushInitATOkReceiver reference.
     *
     * @return PushInitATOkReceiver
     */
    public static synchronized PushInitATOkReceiver getInstance() {
        return instance;
    }

    /**
     * on receive push init AT_OK broadcast
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!CommonUtils.isOwnerUser()) {
            HwLogger.error("PushInitATOkReceiver", "application does not support current user");
            return;
        }

        if (intent != null && "broadcast_init_account_on_responsed".equals(intent.getAction())) {
            // A broadcast that arrives before the account is ready is dropped, not queued; the
            // token goes out only on a later broadcast.
            if (!AccountSessionManager.getInstance().isAccountReady()) {
                return;
            }

            HwLogger.info("PushInitATOkReceiver",
                (Object) "<an> PushInitATOkReceiver receive the init Account broadcast...");
            // Only report the token when it differs from the last reported one
            if (!TextUtils.isEmpty(PushTokenStore.getToken())
                && !PushTokenStore.getToken().equals(PushTokenStore.getReportedToken())) {
                HwLogger.info("PushInitATOkReceiver",
                    (Object) "<an> PushInitATOkReceiver send pushToken to server...");
                // If reportToken does not record the token as reported, each later init broadcast
                // sends it again.
                PushHandler.getInstance().reportToken(PushTokenStore.getToken());
            }
        }
    }
}
