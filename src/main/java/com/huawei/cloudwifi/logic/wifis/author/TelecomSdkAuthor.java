/*
 * Authenticates through the CtWifiApi SDK as auth type 1. One CtWifiApi is created lazily under
 * apiLock and initialized with a TelecomApiListener, whose callbacks update the inherited loggedIn
 * and logoutStatus fields. login reads a stored account string from NativeInterface, capitalizes
 * the user's first letter, calls the SDK with loginTimeout and keeps its return code as
 * loginResult. logout resets the status and asks the SDK to log out; callers such as
 * CommonLogic.logoutConnected then poll hasLogoutStatus for the callback's answer.
 */
package com.huawei.cloudwifi.logic.wifis.author;

import android.text.TextUtils;

import com.nordetra.api.ctwifi.CtWifiApi;
import com.huawei.cloudwifi.a.NativeInterface;
import com.huawei.cloudwifi.logic.wifis.WifiLogic;
import com.huawei.cloudwifi.logic.wifis.author.baseinfo.BaseAuthorInfo;
import com.huawei.cloudwifi.logic.wifis.data.AuthorInfoMgr;
import com.huawei.cloudwifi.logic.wifis.task.log.LogTask;
import com.huawei.cloudwifi.report.records.RecordConnSSidMgr;
import com.huawei.cloudwifi.util.WifiAdmin;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.DateUtils;

import java.util.Locale;

public final class TelecomSdkAuthor extends BaseAuthor<BaseAuthorInfo> {
    private CtWifiApi api;
    private final Object apiLock = new Object();
    /**
     * Holds the last code from onLogoutStatusMessage. logout first sets it to 999 and logs it
     * after the SDK call, so 999 is logged when no callback arrived by then.
     */
    private int logoutCode;

    class TelecomApiListener implements CtWifiApi.IDialerListener {
        private TelecomApiListener() {
        }

        @Override
        public void onLoginStatusMessage(int phase, int cause, int uamCode) {
            // Any cause above 1 marks the session logged in. Only login resets loggedIn to false.
            if (cause > 1) {
                TelecomSdkAuthor.this.loggedIn = true;
            }
        }

        @Override
        public void onLoginResult(int result) {
        }

        @Override
        public void onLogoutStatusMessage(int code) {
            // Code 101 records a successful logout and deletes the stored author info for the
            // current SSID. Code 102 records a failure. Any other code leaves logoutStatus
            // unchanged, so pollers keep waiting.
            if (code == 101) {
                TelecomSdkAuthor.this.logoutStatus = Boolean.valueOf(true);
                AuthorInfoMgr.deleteInfo(WifiAdmin.getInstance().getSsid());
            } else if (code == 102) {
                TelecomSdkAuthor.this.logoutStatus = Boolean.valueOf(false);
            }
            TelecomSdkAuthor.this.logoutCode = code;
        }

        @Override
        public void onLicenceStateMessage(int statusCode) {
        }

        @Override
        public void onConnectionLost() {
        }
    }

    public TelecomSdkAuthor() {
        // The constructor also tries to create the SDK instance; if that fails, login and logout
        // retry through ensureApi.
        this.loginTimeout = 40;
        this.logoutTimeout = 40;
        ensureApi();
    }

    @Override
    public void login(LoginInfo wifiAccountInfo) {
        // Result code 304002 is sent to WifiLogic first, even when no account is found afterwards.
        WifiLogic.getInstance().sendResult(304002);
        // Clears the previous attempt's results, so a stale loggedIn or loginResult is not read
        // for this one.
        this.loggedIn = false;
        this.loginResult = null;
        Logger.info("TelecomSdkAuthor", "login begin");
        String[] accountInfo = parseAccount(wifiAccountInfo);
        // An empty array means no usable account. loginResult becomes "-100" and the SDK is not
        // called.
        if (accountInfo.length <= 0) {
            this.loginResult = "-100";
            RecordConnSSidMgr.recordAuthResult("SC_30001");
        } else {
            synchronized (this.apiLock) {
                if (ensureApi()) {
                    // The SDK's numeric return is stored as a string. If the SDK cannot be
                    // created, loginResult stays null and is recorded as "CT_null".
                    this.loginResult = "" + this.api.login(capitalizeFirst(accountInfo[0]), accountInfo[1], this.loginTimeout);
                } else {
                    Logger.warn("TelecomSdkAuthor", (Object) "login, CtWifiApi instance is null");
                }
            }
            RecordConnSSidMgr.recordAuthResult("CT_" + this.loginResult);
            LogTask.getInstance().saveLog("telecomauthor", "login|" + DateUtils.getCurrentTime() + "|" + this.loginResult);
            Logger.info("TelecomSdkAuthor", "login end:" + this.loginResult);
        }
    }

    // The account string has the form "user$password"
    private static String[] parseAccount(LoginInfo wifiAccountInfo) {
        // The account is looked up by the request type written as a decimal string. For example,
        // "bob$pw" splits into ["bob","pw"], while "bob" alone gives one element and is replaced
        // by an empty array.
        String account = NativeInterface.getInstance().getWifiAccount("" + wifiAccountInfo.getType());
        String[] accountInfo = new String[0];
        if (!TextUtils.isEmpty(account)) {
            accountInfo = account.split("\\$");
            if (accountInfo.length < 2) {
                Logger.warn("TelecomSdkAuthor", (Object) "get wifi account info err");
                accountInfo = new String[0];
            }
        }
        return accountInfo;
    }

    @Override
    public void logout(BaseAuthorInfo connectedInfo) {
        this.logoutStatus = null;
        // 999 marks "no callback yet", and a null logoutStatus lets pollers tell a pending logout
        // from a finished one.
        this.logoutCode = 999;
        Logger.info("TelecomSdkAuthor", "logout begin");
        synchronized (this.apiLock) {
            if (ensureApi()) {
                this.api.logout(this.logoutTimeout);
            } else {
                Logger.warn("TelecomSdkAuthor", (Object) "logout, CtWifiApi instance is null");
            }
        }
        LogTask.getInstance().saveLog("telecomauthor", "logout|" + DateUtils.getCurrentTime() + "|" + this.logoutCode);
        Logger.info("TelecomSdkAuthor", "logout end");
    }

    @Override
    public boolean checkAccount(String account) {
        return false;
    }

    @Override
    public BaseAuthorInfo createInfo() {
        BaseAuthorInfo info = new BaseAuthorInfo();
        // Type 1 is the key AuthorUtils uses to build this class, so logoutConnected can find this
        // author again from the info.
        info.setAuthType(1);
        return info;
    }

    private boolean ensureApi() {
        boolean apiReady = true;
        // Java monitors are reentrant, so login and logout can call this while already holding
        // apiLock.
        synchronized (this.apiLock) {
            if (this.api == null) {
                this.api = createApi();
            }
            if (this.api == null) {
                apiReady = false;
            }
        }
        return apiReady;
    }

    private CtWifiApi createApi() {
        CtWifiApi api = null;
        // A RuntimeException from construction or init is logged and yields null. ensureApi then
        // reports false, and the next call tries again.
        try {
            api = new CtWifiApi();
            api.init(ContextUtils.getContext(), new TelecomApiListener());
        } catch (RuntimeException e) {
            Logger.warn("TelecomSdkAuthor", (Object) ("init CtWifiApi err:" + e.getMessage()));
            api = null;
        }
        return api;
    }

    private String capitalizeFirst(String account) {
        if (!TextUtils.isEmpty(account)) {
            char[] temp = new char[]{account.charAt(0)};
            String firstChar = new String(temp);
            // Only ASCII a–z is changed. For example, "bob" becomes "Bob", while "Bob" or "9ab"
            // come back unchanged.
            if (temp[0] >= 'a' && temp[0] <= 'z') {
                account = account.replaceFirst(firstChar, firstChar.toUpperCase(Locale.getDefault()));
            }
        }
        return account;
    }
}
