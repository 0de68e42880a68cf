/*
 * For type 2 only, refreshes AccountMgr's login state by passing true together with the current
 * state, when the VSim interface reports a login in progress or a logged-in account. Other types
 * at most write a log line.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import com.huawei.skytone.framework.ability.log.Logger;

class HWAccountSDKMgrVSimInstallCheckRunnable implements Runnable {
    int type;
    HWAccountSDKMgrVSim sdkMgr;
    @Override
    public void run() {
        if (sdkMgr.vSimHwIdInterface.isLoggingIn()) {
            Logger.i("HWAccountSDKMgrVSim", "HwID already installed!");
            if (type == 2) {
                AccountMgr.getInstance().updateLoginState(true, AccountMgr.getInstance().getLoginState());
            }
        } else if (sdkMgr.vSimHwIdInterface.isLoggedIn() && type == 2) {
            AccountMgr.getInstance().updateLoginState(true, AccountMgr.getInstance().getLoginState());
        }
    }
}
