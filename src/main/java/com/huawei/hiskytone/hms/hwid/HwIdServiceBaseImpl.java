/*
 * Exposes the signed-in account's details to callers, built on the account cached by HmsService.
 * Most getters read that cache synchronously and return null when no account is cached.
 * getAccountFutureSafe instead fetches the account from HMS through the HiSkyTone path and
 * broadcasts the outcome on the default EventBus. Login status and country code also use
 * VSimManager2's UAT check and CountryIssueService. Subclasses supply getAccountFuture.
 */
package com.huawei.hiskytone.hms.hwid;

import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.secure.android.common.encrypt.hash.d;
import com.huawei.skytone.country.service.CountryIssueService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.hiskytone.api.service.VSimManager2;

import org.greenrobot.eventbus.EventBus;

public abstract class HwIdServiceBaseImpl implements AccountService2 {
    private static final String BASE_LOG_TAG = "HwIDServiceBaseImpl";

    /**
     * Reads only the cached account and makes no HMS call, so it returns null until an account has
     * been cached.
     */
    @Override
    public String getAccessToken() {
        HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
        return (hwAccount != null) ? hwAccount.getHeadPicUrl() : null;
    }

    @Override
    public String getServiceToken() {
        HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
        String serviceCountryCode = (hwAccount != null) ? hwAccount.getServiceCountryCode() : null;
        Logger2.debug(BASE_LOG_TAG, "getServiceCountryCode: " + serviceCountryCode);
        return serviceCountryCode;
    }

    /**
     * The debug log prints the whole account object, so its toString output reaches debug logs.
     */
    @Override
    public String getUserId() {
        HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
        Logger2.debug(BASE_LOG_TAG, "getUserID() hwAccount:" + hwAccount);
        return (hwAccount != null) ? hwAccount.getUid() : null;
    }

    /**
     * Chains onto the HiSkyTone HMS fetch. CallResults.getResult falls back to null when no result
     * is available, and the account is unwrapped from the CodeValue. The HMS status code itself is
     * dropped, so callers see only the account or null.
     */
    @Override
    public AsyncTasks<HwAccount> getAccountFutureSafe() {
        Logger2.info(BASE_LOG_TAG, "getAccessTokenFromHiSkyToneHms() start");
        return Hive.INST.route(HmsService.class).getHwAccountFromHmsByHiSkyTone().thenApply(
            new Function<AsyncTasks.TaskResult<CodeValue<HwAccount>>, AsyncTasks.TaskResult<HwAccount>>() {
                @Override
                public AsyncTasks.TaskResult<HwAccount>
                    apply(AsyncTasks.TaskResult<CodeValue<HwAccount>> taskResult) {
                    CodeValue<HwAccount> codeValue = CallResults.getResult(taskResult, null);
                    HwAccount account = (codeValue != null) ? codeValue.getValue() : null;
                    Logger2.debug(BASE_LOG_TAG, "getAccessTokenFromHiSkyToneHms end ");
                    // Posted on every completion, including failures, so HISKYTONE_HWID_CHANGE
                    // subscribers can receive a null account.
                    EventBus.getDefault().post(HwAccountEvent.HISKYTONE_HWID_CHANGE.setHwAccount(account));
                    // The task code is always 0, so a failed fetch shows up only as a null
                    // account.
                    return new AsyncTasks.TaskResult<>(0, account);
                }
            });
    }

    @Override
    public String getUserName() {
        HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
        return (hwAccount != null) ? hwAccount.getDisplayName() : null;
    }

    /**
     * When logged in, the cached account's country code is used only if the account exists and the
     * code is non-empty. Otherwise, and whenever not logged in, the issue country code from
     * CountryIssueService is returned.
     */
    @Override
    public String getCountryCode() {
        if (Hive.INST.route(HmsService.class).isLogin()) {
            Logger2.info(BASE_LOG_TAG, "getCountryCode, isLogin");
            String countryCode;
            HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
            if (hwAccount == null || StringUtils3.isEmpty(hwAccount.getCountryCode())) {
                Logger2.info(BASE_LOG_TAG, "getCountryCode, isLogin, get local countryCode");
                countryCode = CountryIssueService.get().getIssueCountryCode2();
            } else {
                Logger2.info(BASE_LOG_TAG, "getCountryCode, isLogin, get hwAccount");
                countryCode = hwAccount.getCountryCode();
            }
            Logger2.debug(BASE_LOG_TAG, "getCountryCode, countryCode is: " + countryCode);
            return countryCode;
        } else {
            Logger2.info(BASE_LOG_TAG, "getCountryCode, not login");
            return CountryIssueService.get().getIssueCountryCode2();
        }
    }

    /**
     * Returns an empty string, never null, when HMS reports no login or no account is cached.
     * Otherwise it passes the cached uid through d.b.
     */
    @Override
    public String getEncryptUid() {
        if (Hive.INST.route(HmsService.class).isLogin()) {
            HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
            if (hwAccount != null) {
                return d.b(hwAccount.getUid());
            }
        }

        return "";
    }

    /**
     * Both checks must pass: HMS login alone is not enough, and a UAT that VSimManager2 reports
     * invalid makes this false even while signed in.
     */
    @Override
    public boolean isLogin() {
        if (!Hive.INST.route(HmsService.class).isLogin()) {
            return false;
        }

        if (!VSimManager2.getApi().isUatValid()) {
            Logger2.debug(BASE_LOG_TAG, "isLogin(false), uat invalid");
            return false;
        }
        return true;
    }
}
