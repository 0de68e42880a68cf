/*
 * Retries the account login when a connectivity broadcast reports that the network is available.
 * Any other action, or a broadcast without an available network, is ignored. Login starts only if
 * the PHONE permission is granted and no account is logged in yet, so repeated broadcasts while
 * logged in do nothing.
 */
package com.huawei.hiskytone.recevier;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.service.permission.Module;
import com.huawei.hiskytone.base.service.permission.PermissionCheckUtils;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountMgr;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.NetworkUtils;

/**
 * 监听网络变化广播。
 */
public class NetChangeReceiverInMain extends SuperSafeBroadcastReceiver {

    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
        if ((! ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) || (! NetworkUtils.isNetworkAvailable(ContextUtils.getContext()))) {
            return;
        }
        if (PermissionCheckUtils.hasPermission(Module.PHONE) && (! AccountMgr.getInstance().isLoggedIn())) {
            AccountMgr.getInstance().login(false, false);
        }
    }

    @Override
    public String getTag() {
        return "NetChangeReceiverInMain";
    }
}
