/*
 * Receives the account SDK's login callbacks and reports each outcome to
 * HWAccountSDKMgrOrigin.onHwAccountLoginEnd as an HWAccountLoginResult. A successful login copies
 * the chosen account's token, user id, name, device fields and country code with result code 0,
 * and bad arguments give code 1. Errors map to codes 1, 2 or 5. Error 30 also clears the stored
 * service token and, when setRetryOnError was called with true, hands off to the SDK interface's
 * onServiceTokenInvalid instead of reporting.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.os.Bundle;

import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.LoginHandler;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;

public class CloudLoginHandler implements LoginHandler {
    /**
     * Read only in onError for error code 30; it is false by default, so that error is reported as
     * a code-5 result.
     */
    private boolean retryOnError = false;

    @Override
    public void onLogin(CloudAccount[] loginAccounts, int userIndex) {
        CloudAccount loginAccount = null;
        // userIndex must be a valid index into loginAccounts; -1, a null array or an index past
        // the end all take the failure branch.
        if ((loginAccounts != null) && (userIndex != -1) && (loginAccounts.length > userIndex)) {
            loginAccount = loginAccounts[userIndex];
            Bundle bd = loginAccount.getAccountInfo();
            String at = loginAccount.getAuthToken();
            String accountName = loginAccount.getLoginUserName();
            String uid = bd.getString("userId");
            String deviceModel = bd.getString("deviceType");
            String deviceType = bd.getString("deviceId");
            String countryCode = loginAccount.getServiceCountryCode();

            // Marks the service token valid again before the result goes out, undoing the flag
            // that error 30 sets.
            AccountInfo.setServiceTokenInvalid(false);
            Logger.d("CloudLoginHandler", "init account: login success");
            HWAccountLoginResult res = new HWAccountLoginResult(at, uid, accountName, NetworkUtils.getIpAddress(),
                SysUtilsEx.getDeviceModel(), 0, deviceType, deviceModel, countryCode);
            HWAccountSDKMgrOrigin.getInstance().onHwAccountLoginEnd(res);
        } else {
            Logger.e("CloudLoginHandler", "have the invalid  params");
            HWAccountLoginResult res = new HWAccountLoginResult();
            res.setClientIp(NetworkUtils.getIpAddress());
            res.setDeviceModel(SysUtilsEx.getDeviceModel());
            res.setResultCode(1);
            HWAccountSDKMgrOrigin.getInstance().onHwAccountLoginEnd(res);
        }
    }

    @Override
    public void onError(ErrorStatus r) {
        String err_msg = "";
        int nErrCode = -1;
        int hwaccountType = 1;
        if (r != null) {
            err_msg = r.getErrorReason();
            nErrCode = r.getErrorCode();
            Logger.e("CloudLoginHandler", "hwAccount login err: errCode:" + nErrCode + " msg:" + err_msg);
            // For example, code 3002 gives result code 2, code 30 gives 5, and any other code, or
            // a null status, keeps 1.
            if (nErrCode == 3002) {
                hwaccountType = 2;
            }
            if (nErrCode == 30) {
                hwaccountType = 5;
                AccountInfo.setServiceTokenInvalid(true);
                AccountInfo.setServiceToken("");
                // With retry on, no result is reported here; the early return leaves the outcome
                // to onServiceTokenInvalid.
                if (retryOnError) {
                    HWAccountSDKMgr.getSdkInterface().onServiceTokenInvalid();
                    return;
                }
            }
        } else {
            Logger.e("CloudLoginHandler", "hwAccount login err: status is null");
        }

        HWAccountLoginResult res = new HWAccountLoginResult();
        res.setResultCode(hwaccountType);
        HWAccountSDKMgrOrigin.getInstance().onHwAccountLoginEnd(res);
    }

    @Override
    public void onLogout(CloudAccount[] logoutAccounts, int userIndex) {
        Logger.i("CloudLoginHandler", "CloudLoginHandler logout");
    }

    @Override
    public void onFinish(CloudAccount[] cloudAccounts) {

    }

    /**
     * Affects only the error-30 path of onError.
     */
    public void setRetryOnError(boolean retry) {
        retryOnError = retry;
    }
}
