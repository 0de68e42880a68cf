/*
 * Queries the account bundle from sdkMgr's VSim interface and hands callback the "bindResult" code
 * and "securityPhoneNumber" string it holds. A null callback ends the run before any query. A
 * missing bundle is reported as code 1 with a null number, and a missing "bindResult" key reads as
 * 0.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.os.Bundle;

import com.huawei.skytone.framework.ability.log.Logger;

class HWAccountSDKMgrVSimQuerySecurityPhoneRunnable implements Runnable {

    HWAccountSDKMgrVSim sdkMgr;
    HWAccountBindPhoneCallback callback;
    @Override
    public void run() {
        if (null == callback) {
            Logger.e("HWAccountSDKMgrVSim", "callback is null!");
            return;
        }

        Bundle result = sdkMgr.vSimHwIdInterface.getAccountBundle();

        if (null == result) {
            Logger.e("HWAccountSDKMgrVSim", "querySecurityPhone result is null!");
            callback.onBindPhoneResult(1, null);
            return;
        }

        int retCode = result.getInt("bindResult");
        String phoneNum = result.getString("securityPhoneNumber");
        callback.onBindPhoneResult(retCode, phoneNum);
    }
}
