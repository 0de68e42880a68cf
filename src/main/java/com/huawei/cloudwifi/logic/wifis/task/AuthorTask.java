/*
 * Runs carrier Wi-Fi authentication for the current carrier operator and stores the outcome.
 * doTask reads the operator from CarrierOperatorContext, keeps its alias as the ssid, and calls
 * authorWifi. authorWifi runs doAuthor, which logs in, polls for a login code and classifies it,
 * and on a zero result fills ConnectedContext and persists it through WifiAdmin and WifiInfoMgr.
 * The ssid and errAccountFound fields are instance state shared by these methods: doTask resets
 * them before each run, the result handlers set errAccountFound, and authorWifi reads it to choose
 * between restoring saved author info and building new info.
 */
package com.huawei.cloudwifi.logic.wifis.task;

import com.huawei.cloudwifi.logic.wifis.author.AuthorUtils;
import com.huawei.cloudwifi.logic.wifis.author.BaseAuthor;
import com.huawei.cloudwifi.logic.wifis.author.LoginInfo;
import com.huawei.cloudwifi.logic.wifis.author.baseinfo.BaseAuthorInfo;
import com.huawei.cloudwifi.logic.wifis.common.CommonLogic;
import com.huawei.cloudwifi.logic.wifis.constants.WifiConstant;
import com.huawei.cloudwifi.logic.wifis.context.CarrierOperatorContext;
import com.huawei.cloudwifi.logic.wifis.context.ConnectContext;
import com.huawei.cloudwifi.logic.wifis.context.ConnectedContext;
import com.huawei.cloudwifi.logic.wifis.context.WifiAccountContext;
import com.huawei.cloudwifi.logic.wifis.data.AuthorInfoMgr;
import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.logic.wifis.exception.WifiDisableException;
import com.huawei.cloudwifi.report.records.RecordConnSSidMgr;
import com.huawei.cloudwifi.util.WifiAdmin;
import com.huawei.cloudwifi.util.WifiUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.CarrierOperatorInfo;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.hicloud.base.utils.ThreadUtils;

/**
 * Description: the task of Author connected wifi account<br>
 */

public class AuthorTask {

    /**
     * Set by the result handlers when AuthorInfoMgr holds an error-account entry for this ssid and
     * IP address. authorWifi then tries to restore the saved context instead of building a new
     * one. doTask resets it at the start of each run.
     */
    private boolean errAccountFound = false;
    /**
     * Alias of the current operator, copied in doTask. It is the login ssid, the key for every
     * AuthorInfoMgr lookup, and the value compared with the connected SSID after login.
     */
    private String ssid = "";

    /**
     * Returns 0 on success or the nonzero code from authorWifi. It returns 399012 when authorWifi
     * throws WifiDisableException, because the initial value is then left untouched, and 399015
     * when no operator is current.
     */
    public int doTask() {
        int result = 399012;

        CarrierOperatorInfo info = CarrierOperatorContext.getInstance().getCurrentOperator();
        if (info != null) {
            ssid = info.getAlias();
            errAccountFound = false;
            Logger.d(AuthorTask.class.getSimpleName(), "doTask");
            try {
                result = authorWifi(info);
            } catch (WifiDisableException e) {
            }
            // The flag is true only for 399012 and 399004; every other code, including 0, passes
            // false.
            RecordConnSSidMgr.recordConnectSsidEnd(result == 399012 || result == 399004);
            Logger.d(AuthorTask.class.getSimpleName(),
                "doTask end, result code:" + result);
            return result;
        }

        Logger.e(AuthorTask.class.getSimpleName(), "current carrier operator is null");
        // With no operator the fields are not touched; the detail code is recorded and the record
        // ended before 399015 is returned.
        RecordConnSSidMgr.recordConnectSsidResultDetail("SC_90001", "sc90001_au_0001");
        RecordConnSSidMgr.recordConnectSsidEnd(false);
        result = 399015;
        return result;
    }

    /**
     * The Wi-Fi enabled check runs after doAuthor, so Wi-Fi turned off during the login wait
     * throws WifiDisableException even when doAuthor returned a code. A nonzero author result is
     * returned as is. On 0, the connected context is filled, saved and serialized, and 0 is
     * returned.
     */
    public int authorWifi(CarrierOperatorInfo carrierOperator) throws WifiDisableException {
        Logger.i(AuthorTask.class.getSimpleName(), "authorWifi");
        int authorResult = doAuthor(carrierOperator);

        if (!WifiAdmin.getInstance().isWifiEnabled()) {
            Logger.d(AuthorTask.class.getSimpleName(), "wifi disable");
            RecordConnSSidMgr.recordConnectSsidResult("AP_10002");
            throw new WifiDisableException();
        }

        if (authorResult != 0) {
            Logger.d(AuthorTask.class.getSimpleName(),
                "author wifi result code: " + authorResult);
            return authorResult;
        }

        // The restore path is taken only when a handler flagged an error account and
        // ConnectedContext.restore accepts the string AuthorInfoMgr keeps for this ssid. If
        // restore returns false, the else branch builds fresh info instead.
        if (errAccountFound && ConnectedContext.getInstance().restore(
            AuthorInfoMgr.getInfoString(ssid))) {
            ConnectedContext.getInstance().setSessionId(ConnectContext.getInstance().getSsid());
            ConnectedContext.getInstance().setServiceType(
                WifiConstant.AuthorStatus.TWO.getValue());
            // In both branches the configuration is saved before the serialized context is handed
            // to WifiInfoMgr.
            WifiAdmin.getInstance().saveConfiguration();
            WifiInfoMgr.setUserName(ConnectedContext.getInstance().serialize());
        } else {
            ConnectedContext.getInstance().setVersion(ConnectContext.getInstance().getNetworkId());
            ConnectedContext.getInstance().setAccountType(ConnectContext.getInstance().getStatus());
            ConnectedContext.getInstance().setBssid(WifiUtils.ipToString(ConnectContext.getInstance().getStatus()));
            ConnectedContext.getInstance().setAccountId(ssid);
            ConnectedContext.getInstance().setCarrierOperator(carrierOperator);
            ConnectedContext.getInstance().setEscrowAccount(WifiAccountContext.getInstance().getCurrentWifiAccount());
            ConnectedContext.getInstance().setSessionId(ConnectContext.getInstance().getSsid());

            // The author is fetched again by priority so that createInfo can build the author info
            // stored in the context.
            BaseAuthor<BaseAuthorInfo> author = AuthorUtils.getInstance().getAuthor(
                carrierOperator.getPriority());
            ConnectedContext.getInstance().setAuthorInfo(author.createInfo());

            WifiAdmin.getInstance().saveConfiguration();
            WifiInfoMgr.setUserName(ConnectedContext.getInstance().serialize());
        }

        return 0;
    }

    /**
     * Logs in through the author chosen by operator priority, polls for a login code and maps it
     * to a result. Code "0" gives 0. A missing author, a dropped Wi-Fi link, a changed SSID or a
     * priority other than 1 gives 399015. Otherwise the result comes from handleAuthorResult.
     */
    private int doAuthor(CarrierOperatorInfo carrierOperator) {
        int result = 399015;
        Logger.i(AuthorTask.class.getSimpleName(), "author begin");
        BaseAuthor<BaseAuthorInfo> author = AuthorUtils.getInstance().getAuthor(
            carrierOperator.getPriority());
        if (author == null) {
            Logger.e(AuthorTask.class.getSimpleName(), "author baseAuthor is null");
            RecordConnSSidMgr.recordConnectSsidResultDetail("SC_90001", "sc90001_au_0002");
        } else {
            author.login(new LoginInfo(ssid, carrierOperator.getType(),
                carrierOperator.getSubType()));
            // Poll the login result once a second until the author's timeout runs out
            String loginCode = author.getLoginResult();
            int timeout = author.getLoginTimeout();
            int idx = 0;
            // Because of the pre-increment the loop sleeps at most timeout-1 times. With timeout
            // 5, idx runs from 1 to 4, giving four one-second waits after the first read. A
            // timeout of 1 or less skips polling entirely.
            while (loginCode == null && ++idx < timeout) {
                ThreadUtils.sleep(1000L);
                loginCode = author.getLoginResult();
                Logger.i(AuthorTask.class.getSimpleName(),
                    "author polling login code:" + loginCode);
            }

            RecordConnSSidMgr.recordAuthTime();

            // In author test mode a priority-1 operator counts as a successful login, whatever
            // code was polled.
            if (EnvironmentConfig.isAuthorTestMode() && isTelecomCarrier(carrierOperator)) {
                loginCode = "0";
            }

            if (loginCode != null && "0".equals(loginCode)) {
                Logger.d(AuthorTask.class.getSimpleName(), "author 4.0 ok");
                ConnectedContext.getInstance().setServiceType(
                    WifiConstant.AuthorStatus.ZERO.getValue());
                RecordConnSSidMgr.recordConnectSsidResult("0");
                return 0;
            }

            // The failure checks run in order, first the lost Wi-Fi link and then the changed
            // SSID. Either one returns 399015 before the login code is examined.
            if (!WifiAdmin.getInstance().isWifiConnected()) {
                RecordConnSSidMgr.recordConnectSsidResult("AP_10003");
                Logger.d(AuthorTask.class.getSimpleName(),
                    "author 5.0 end, wifi disconnect");
                return result;
            }

            if (!ssid.equals(WifiAdmin.getInstance().getSsid())) {
                RecordConnSSidMgr.recordConnectSsidResult("AP_10004");
                Logger.d(AuthorTask.class.getSimpleName(),
                    "author 5.0 end, ssid change");
                return result;
            }

            // Only priority 1 has a handler; any other priority keeps 399015.
            switch (carrierOperator.getPriority()) {
                case 1:
                    result = handleAuthorResult(author, loginCode);
                    break;
                default:
                    break;
            }
            Logger.d(AuthorTask.class.getSimpleName(),
                "author result:" + result);
        }
        return result;
    }

    private boolean isTelecomCarrier(CarrierOperatorInfo carrierOperator) {
        return carrierOperator.getPriority() == 1;
    }

    /**
     * Classifies a login code other than "0" for priority-1 operators, using isLoggedIn, a ping
     * over the connected ssid and the error-account store. When logged in and the ping succeeds,
     * an existing error account gives 0 with service type TWO. With no error account, codes "-1"
     * and "10020" give 399004 and any other code gives 0 with service type ONE. A failed ping goes
     * to handleLoginCode, and not being logged in goes to handleUnAuthor.
     */
    private int handleAuthorResult(BaseAuthor<BaseAuthorInfo> author,
                                   String loginCode) {
        int result = 0;
        if (author.isLoggedIn()) {
            Logger.d(AuthorTask.class.getSimpleName(),
                "handleTelecomAuthorResult, is authored");
            if (CommonLogic.pingConnectedWifi(ssid)) {
                if ("-1".equals(loginCode) || "10020".equals(loginCode)) {
                    Logger.d(AuthorTask.class.getSimpleName(),
                        "handleTelecomAuthorResult, ssid is ok, network is ok");
                    // The error-account lookup is keyed by ssid and by the IP value from
                    // WifiAdmin, turned into a string by concatenation.
                    if (AuthorInfoMgr.getErrAccount(ssid,
                        "" + WifiAdmin.getInstance().getIpAddress()) != null) {
                        Logger.d(AuthorTask.class.getSimpleName(),
                            "handleTelecomAuthorResult, have err account");
                        errAccountFound = true;
                        ConnectedContext.getInstance().setServiceType(
                            WifiConstant.AuthorStatus.TWO.getValue());
                        // checkErrInfo is called on every branch here that sets a service type.
                        AuthorInfoMgr.checkErrInfo();
                        RecordConnSSidMgr.recordConnectSsidResultDetail("0", "ok_au_0004");
                    } else {
                        RecordConnSSidMgr.recordConnectSsidResult("SC_10002");
                        return 399004;
                    }
                } else {
                    if (AuthorInfoMgr.getErrAccount(ssid,
                        "" + WifiAdmin.getInstance().getIpAddress()) == null) {
                        Logger.d(AuthorTask.class.getSimpleName(),
                            "handleTelecomAuthorResult, no err account");
                        ConnectedContext.getInstance().setServiceType(
                            WifiConstant.AuthorStatus.ONE.getValue());
                        AuthorInfoMgr.checkErrInfo();
                        RecordConnSSidMgr.recordConnectSsidResultDetail("0", "ok_au_0006");
                    } else {
                        Logger.d(AuthorTask.class.getSimpleName(),
                            "handleTelecomAuthorResult, have err account");
                        errAccountFound = true;
                        ConnectedContext.getInstance().setServiceType(
                            WifiConstant.AuthorStatus.TWO.getValue());
                        AuthorInfoMgr.checkErrInfo();
                        RecordConnSSidMgr.recordConnectSsidResultDetail("0", "ok_au_0005");
                    }
                }
            } else {
                result = handleLoginCode(author, loginCode);
            }
        } else {
            result = handleUnAuthor(ssid);
        }
        return result;
    }

    /**
     * Reached when the author is logged in but the ping failed. A null code, meaning no result
     * arrived within the polling time, triggers a logout and wait and returns 399015. Any other
     * code is reported as an invalid account; it returns -1 if author.checkAccount accepts it and
     * 399015 otherwise.
     */
    private int handleLoginCode(BaseAuthor<BaseAuthorInfo> author,
                                String loginCode) {
        int result = 399015;
        if (loginCode == null) {
            logoutAndWait(author);
            RecordConnSSidMgr.recordConnectSsidResultWithReport("AU_00001", false);
        } else {
            Logger.d(AuthorTask.class.getSimpleName(),
                "handleTelecomAuthorResult, login code:" + loginCode);
            WifiAccountContext.getInstance().reportInvalidAccount(loginCode);
            if (author.checkAccount(loginCode)) {
                Logger.d(AuthorTask.class.getSimpleName(),
                    "handleTelecomAuthorResult, account is invalid");
                return -1;
            }
        }
        return result;
    }

    /**
     * Used when the author is not logged in. If the ping succeeds and no error account exists, it
     * returns 399004. If the ping succeeds and one exists, it flags errAccountFound, sets service
     * type TWO and returns 0. A failed ping returns 399023. The ping uses the parameter while the
     * lookup uses the ssid field; the only caller passes the field.
     */
    private int handleUnAuthor(String currentSsid) {

        if (CommonLogic.pingConnectedWifi(currentSsid)) {
            Logger.d(AuthorTask.class.getSimpleName(),
                "handUnAuthor, ssid is ok, network is ok");
            if (AuthorInfoMgr.getErrAccount(ssid,
                "" + WifiAdmin.getInstance().getIpAddress()) == null) {
                Logger.d(AuthorTask.class.getSimpleName(), "a ua no his");
                RecordConnSSidMgr.recordConnectSsidResult("SC_10002");
                return 399004;
            } else {
                Logger.d(AuthorTask.class.getSimpleName(), "a ua has his");
                errAccountFound = true;
                ConnectedContext.getInstance().setServiceType(
                    WifiConstant.AuthorStatus.TWO.getValue());
                AuthorInfoMgr.checkErrInfo();
                RecordConnSSidMgr.recordConnectSsidResult("CM_00001");
            }
        } else {
            Logger.d(AuthorTask.class.getSimpleName(), "a ua net err");
            return 399023;
        }

        return 0;
    }

    /**
     * Requests a logout, then polls hasLogoutStatus. The post-increment allows exactly three
     * one-second sleeps (count 0, 1, 2) before it gives up, and the final status is not returned
     * to the caller.
     */
    private void logoutAndWait(BaseAuthor<BaseAuthorInfo> author) {
        Logger.d(AuthorTask.class.getSimpleName(), "a to b");
        author.logout(author.createInfo());
        int tryLogoutCount = 0;
        while (!author.hasLogoutStatus() &&
            tryLogoutCount++ < 3) {
            ThreadUtils.sleep(1000L);
        }
        Logger.d(AuthorTask.class.getSimpleName(), "a to e");
    }

}
