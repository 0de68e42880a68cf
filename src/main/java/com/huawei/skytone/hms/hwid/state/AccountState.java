/*
 * Base state of the account state machine. It answers cache reads and re-derives the current state
 * from the login status and the cached account. GET_HW_ACCOUNT_CACHE returns the cached account in
 * a bundle. UPDATE_STATE moves the context to the logout, offline, in-service or out-of-service
 * state, and any other event yields null. Subclasses override handleEvent for their own cases and
 * fall back to this handling.
 */
package com.huawei.skytone.hms.hwid.state;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.country.service.CountryIssueService;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.state.StateContext;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;

class AccountState extends State<StateEvent> {
    private static final String TAG = "AccountState";

    protected AccountState(String name, int id) {
        super(name, id);
    }

    /**
     * Applies the same login check as the provider: a logged-out user causes the cache to be
     * invalidated and null to be returned.
     */
    @Nullable
    protected HwAccount getAccount() {
        HmsService hmsService = Hive.INST.route(HmsService.class);
        if (!hmsService.isHwIDLogined()) {
            Logger.info("HmsModule", TAG, "getHwAccountFromCache not logged in, clear cache ");
            HwAccountCache.getInstance().invalidate();
            return null;
        }
        return HwAccountCache.getInstance().get();
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext stateContext, StateEvent event, Bundle args) {
        if (event == StateEvent.GET_HW_ACCOUNT_CACHE) {
            final HwAccount account = getAccount();
            return toResultBundle(account);
        } else if (event == StateEvent.UPDATE_STATE) {
            return syncAccountState(stateContext);
        }
        return null;
    }

    /**
     * A null account yields an empty bundle rather than null, so callers must check for the
     * account_info key.
     */
    protected Bundle toResultBundle(HwAccount account) {
        Bundle resultBundle = new Bundle();
        if (account != null) {
            resultBundle.putBundle("account_info", account.toBundle());
        }
        return resultBundle;
    }

    /**
     * The order of checks matters: logged out or no cached account leads to logout, a nonzero last
     * code leads to offline even when a country code is present, and only then does the country
     * decide. For example, a logged-in user whose cached account has last code -100 ends in
     * offlineState. The return value is always null.
     */
    protected Bundle syncAccountState(@NonNull StateContext stateContext) {
        Logger.info("HmsModule", TAG, "syncAccountState");
        HmsService hmsService = Hive.INST.route(HmsService.class);
        if (!hmsService.isHwIDLogined()) {
            //未登录
            stateContext.setState(AccountStateMachine.logoutState);
            return null;
        }

        HwAccount account = HwAccountCache.getInstance().get();
        if (account == null) {
            Logger.debug("HmsModule", TAG, "has no account info");
            stateContext.setState(AccountStateMachine.logoutState);
            return null;
        }

        if (account.getLastCode() != 0) {
            //不是OK code
            Logger.debug("HmsModule", TAG, "lastCode is not success");
            stateContext.setState(AccountStateMachine.offlineState);
            return null;
        }
        String countryCode = account.getCountryCode();
        Logger.debug("HmsModule", TAG, "syncAccountState countryCode:" + countryCode);
        if (CountryIssueService.get().isInServiceArea(countryCode)) {
            stateContext.setState(AccountStateMachine.inServiceState);
        } else {
            stateContext.setState(AccountStateMachine.outServiceState);
        }
        return null;
    }

}
