/*
 * Turns the account service's reply to a bind-security-phone request into one onBindResult call.
 * Success gives code 0 with the bound phone, email or account name, and failure gives code 1 with
 * null. A subclass supplies onBindResult, and onFinish and onError are the two entry points the
 * account SDK calls. After any non-null reply, whatever its result, it also refreshes the stored
 * account name for third-party accounts.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.CloudAccountManager;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

public abstract class BindSecurityPhoneHandler implements CloudRequestHandler {
    @Override
    public void onFinish(Bundle data) {
        if (data == null) {
            Logger.e("BindSecurityPhoneHandler", "BindSecurityPhoneHandler: 回调参数为空！！");
            onBindResult(1, null);
        } else {
            Logger.i("BindSecurityPhoneHandler", "BindSecurityPhoneHandler onFinish: ok");
            // A missing "result" key defaults to "0" and counts as a failed bind; any value other
            // than "1" or "0" is also reported as code 1.
            String bindPhoneEvent = data.getString("result", "0");
            if ("1".equals(bindPhoneEvent)) {
                String securityPhone = data.getString("secrityPhoneOrsecriyEmail", "");
                String fakeAccount = data.getString("accountName", "0");
                // Prefers the security phone or email; when that is empty it falls back to
                // accountName, which itself defaults to "0" when absent.
                onBindResult(0, TextUtils.isEmpty(securityPhone) ? fakeAccount : securityPhone);
            } else if ("0".equals(bindPhoneEvent)) {
                Logger.e("BindSecurityPhoneHandler", "BindSecurityPhoneHandler: bind fail.");
                onBindResult(1, null);
            } else {
                Logger.e("BindSecurityPhoneHandler", "BindSecurityPhoneHandler: result is not valid:" + bindPhoneEvent);
                onBindResult(1, null);
            }

            // 第三方账号需要更新保存的账号名
            Context context = ContextUtils.getContext();
            String uid = AccountInfo.getUserId();
            if (context != null && !TextUtils.isEmpty(uid)) {
                CloudAccount cloudAccount = CloudAccountManager.getCloudAccountByUserId(context, uid);
                // Only third-party account types get their name refreshed; a non-empty accountName
                // in the account info replaces the one AccountInfo holds.
                if ((cloudAccount != null) && CloudAccountManager.isThirdAccount(cloudAccount.getAccountType())) {
                    String extraAccountName = cloudAccount.getAccountInfo().getString("accountName");
                    if (!TextUtils.isEmpty(extraAccountName)) {
                        Logger.i("BindSecurityPhoneHandler", "BindSecurityPhoneHandler: update third account name to new");
                        AccountInfo.setAccountName(extraAccountName);
                    }
                }
            } else {
                Logger.e("BindSecurityPhoneHandler", "context is null or uid is empty");
            }
        }
    }

    @Override
    public void onError(ErrorStatus status) {
        if (status != null) {
            Logger.e("BindSecurityPhoneHandler", "BindSecurityPhoneHandler err:" + status.getErrorCode());
        } else {
            Logger.e("BindSecurityPhoneHandler", "BindSecurityPhoneHandler err:null");
        }
        // Any SDK error, including a null status, maps to failure code 1 with no message.
        onBindResult(1, null);
    }

    protected abstract void onBindResult(int errorCode, String errMsg);
}
