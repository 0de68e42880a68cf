package com.huawei.skytone.hms.hwid.service;

import android.app.Activity;
import android.content.Context;

import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;

/**
 * @see AccountService
 *
 */

public class NullAccountService implements AccountService {
    private static final String TAG = "NullAccountService";

    @Override
    public void init6(Context context) {
        /** no support **/
    }

    @Override
    public boolean isHwIDInstalled() {
        Logger.info(TAG, "No implement isHwIDInstalled");
        return false;
    }

    @Override
    public Promise<Integer> updateByLaunchHwId(Activity activity) {
        Logger.info(TAG, "No implement updateByLaunchHwId");
        Promise<Integer> promise = new Promise<>();
        // The promise is completed before it is returned, so callers' continuations run without
        // waiting. The value -100 equals the rsp_code ApiImpl reports when no code is present.
        promise.complete(-1, -100);
        return promise;
    }

    @Override
    public Promise<Integer> updateBySilent(StateEvent stateEvent) {
        Logger.info(TAG, "No implement updateBySilent, StateEvent:" + stateEvent);
        Promise<Integer> promise = new Promise<>();
        promise.complete(-1, -100);
        return promise;
    }

    @Override
    public HwAccount getHwAccountFromCache() {
        Logger.info(TAG, "No implement " + " getHwAccountFromCache");
        // Gives the same null that ApiImpl returns when no account is logged in.
        return null;
    }
}
