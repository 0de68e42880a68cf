/*
 * Reacts to the account-initialization response broadcast. When the response extra reports 0 and
 * the account service says the user is logged in, it moves the connection controller to state 2.
 */
package com.huawei.hiskytone.controller.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.ConnectionController;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

/**
 * 监听账号初始化结果广播
 *
 */
public class LoginReceiverInMain extends SuperSafeBroadcastReceiver {

    private static final String TAG = "LoginReceiverInMain";

    @Override
    protected void handleBroadCastReceive(final Context context, @NonNull final Intent intent,
                                          @NonNull final String action) {
        if (!"broadcast_init_account_on_responsed".equals(action)) {
            Logger2.error(TAG, "account broadcast action is empty or not match");
            return;
        }
        // The extra defaults to 2 when absent, so only an explicit 0 counts. Any other value, or a
        // 0 with no logged-in user, leaves the connection state unchanged.
        if (intent.getIntExtra("broadcast_init_account_on_responsed", 2) == 0) {
            if (AccountService2.get().isLogin()) {
                ConnectionController.get().setState(2);
            }
        }
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
