/*
 * Turns the outcome of an account SDK logout request into a numeric result and delivers it once to
 * the stored callback. onFinish only logs. onError reports 0 when the SDK no longer shows a login,
 * 2 for error code 3002 and 1 for any other code. notifySuccess reports 0 directly.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.os.Bundle;

import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.skytone.framework.ability.log.Logger;

public class LogoutHandler implements CloudRequestHandler {
    private HWAccountLogoutCallback callback;

    @Override
    public void onFinish(Bundle bundle) {
        Logger.i("LogoutHandler", "logout HwIDByUserID onFinish");
    }

    @Override
    public void onError(ErrorStatus e) {
        if (e == null) {
            Logger.i("LogoutHandler", "logout HwIDByUserID e:null");
            return;
        }
        int errorCode = e.getErrorCode();
        Logger.i("LogoutHandler", "logout HwIDByUserID e:"+errorCode);

        // Checked before the error code, so any error counts as success once the SDK reports that
        // no one is logged in.
        if (!HWAccountSDKMgr.getSdkInterface().isLogined()) {
            Logger.i("LogoutHandler", "logout HwIDByUserID e may success for hasNotLogin");
            notifyCallback(0);
            return;
        }

        if (3002 == errorCode) {
            notifyCallback(2);
        } else {
            notifyCallback(1);
        }
    }

    boolean notifySuccess() {
        return notifyCallback(0);
    }

    private boolean notifyCallback(int result) {
        if (null != callback) {
            callback.onLogoutResult(result);
            // Clearing the callback makes delivery one-shot: later calls notify nothing and return
            // false.
            callback = null;
            return true;
        }
        callback = null;
        return false;
    }
}
