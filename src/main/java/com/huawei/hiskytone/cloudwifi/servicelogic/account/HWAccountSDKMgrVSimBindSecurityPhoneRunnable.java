/*
 * Reads the account bundle from sdkMgr's VSim interface and passes its bind result code and
 * security phone number to callback. Both fields must be set before run; only callback is checked
 * for null, and when it is null nothing is queried.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.os.Bundle;

import com.huawei.skytone.framework.ability.log.Logger;

class HWAccountSDKMgrVSimBindSecurityPhoneRunnable implements Runnable {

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
            Logger.e("HWAccountSDKMgrVSim", "bindSecurityPhone result is null!");
            // No bundle is reported as code 1 with a null number. When a bundle exists but lacks
            // "bindResult", Bundle.getInt gives 0.
            callback.onBindPhoneResult(1, null);
            return;
        }

        int retCode = result.getInt("bindResult");
        String phoneNum = result.getString("securityPhoneNumber");
        callback.onBindPhoneResult(retCode, phoneNum);
    }
}
