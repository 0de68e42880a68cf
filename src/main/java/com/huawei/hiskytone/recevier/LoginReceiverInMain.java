/*
 * Reacts to the account-initialisation response broadcast. When the response code is 0 and the
 * user is logged in, it requests the unread message count; any other header is logged as an error.
 */
package com.huawei.hiskytone.recevier;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.ServiceManager;
import com.huawei.hiskytone.logic.hms.HwHmsApiClient;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

/**
 * 用户登录信息广播监听
 *
 */
public class LoginReceiverInMain extends SuperSafeBroadcastReceiver{

    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String header) {
        if ("broadcast_init_account_on_responsed".equals(header)) {
            // A missing extra defaults to 2, which fails the == 0 check, so nothing is queried.
            int requestCode = intent.getIntExtra("broadcast_init_account_on_responsed", 2);
            if ((requestCode == 0) && ServiceManager.getHwIDService().isLoggedIn()) {
                HwHmsApiClient.getInstance().queryUnreadMsgCount(2);
            }
        } else {
            Logger.error(getTag(), "account broadcast action is empty or not match");
        }
    }

    @Override
    public String getTag() {
        return "LoginReceiverInMain";
    }
}
