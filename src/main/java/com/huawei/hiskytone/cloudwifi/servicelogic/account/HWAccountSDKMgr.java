/*
 * Picks, once at class load, which account SDK implementation the app talks to, and offers a check
 * for a signed-in account. The choice depends on whether the runtime supports VSim and is not
 * changed afterwards. hasHwAccountLogin asks Android's AccountManager directly rather than the
 * chosen implementation.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.huawei.hiskytone.context.RunTimeContext;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

public class HWAccountSDKMgr {

    private static HwAccountSDKInterface sdkInterface;

    static {
        // Runs once when the class loads, so RunTimeContext must already know about VSim support
        // by the first use.
        sdkInterface = isVSimMode() ? HWAccountSDKMgrVSim.getInstance() : HWAccountSDKMgrOrigin.getInstance();
    }

    public static HwAccountSDKInterface getSdkInterface() {
        return sdkInterface;
    }

    static boolean isVSimMode() {
        return RunTimeContext.getInstance().isVsimSupported();
    }

    /**
     * 检查账号是否登陆
     *
     * @return 是否已登陆
     */
    static boolean hasHwAccountLogin() {
        Logger.i("HWAccountSDKMgr", "Begin hasHwAccountLogin.");
        boolean hasHwAccount = false;
        AccountManager accountManager = AccountManager.get(ContextUtils.getContext());
        if (accountManager != null) {
            Account[] accounts = accountManager.getAccountsByType("com.huawei.hwid");
            // One or more accounts of this type count as logged in; their details are not checked.
            if (accounts.length != 0) {
                hasHwAccount = true;
            }
        } else {
            Logger.e("HWAccountSDKMgr", "hasHwAccountLogin() failed.,AccountManager is null.");
        }
        Logger.i("HWAccountSDKMgr", "has hw account login: " + hasHwAccount);
        return hasHwAccount;
    }

}
