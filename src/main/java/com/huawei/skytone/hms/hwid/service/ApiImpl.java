/*
 * Implements AccountService by delegating. init6 routes the receiver's state events into
 * updateBySilent, then either creates the state machine or clears the cache, depending on login
 * state and config. Silent updates go through AccountStateMachine.handleEvent, and the result is
 * reduced to the rsp_code integer. Interactive sign-in is handed to AccountApi. Cache reads check
 * login each time and clear the cache when no account is logged in.
 */
package com.huawei.skytone.hms.hwid.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.hms.config.ServiceConfig;
import com.huawei.skytone.hms.hwid.api.AccountApi;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;
import com.huawei.skytone.hms.hwid.data.update.AccountStateMachine;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.hms.hwid.recevier.HwAccountReceiver;
import com.huawei.skytone.hms.hwid.util.HwIDUtils;

/**
 * from api
 *
 */

public class ApiImpl implements AccountService {
    private static final String TAG = "ApiImpl";
    /**
     * Created once in the constructor and wired to onStateEvent in init6, so state events are
     * handled only after init6 runs.
     */
    private final HwAccountReceiver receiver;

    static {
        Logger.addTag(TAG, "HmsModule");
    }

    ApiImpl() {
        this.receiver = new HwAccountReceiver();
    }

    @Override
    public void init6(Context context) {
        Logger.buildHeader(TAG, "init() ");
        this.receiver.init(context).onHwIdChanged(this::onStateEvent);
        // Both a logged-in account and canQueryUiData are required. If either is missing, the
        // cached account is invalidated, so data from an earlier login is not served.
        if (HwIDUtils.hasHwAccountLogin2() &&
                ServiceConfig.getInstance().canQueryUiData()) {
            // only instantiates the state machine
            AccountStateMachine.getInstance7();
        } else {
            HwAccountCache.getInstance().invalidate();
        }
    }

    private void onStateEvent(StateEvent stateEvent) {
        // Null events are ignored. The promise returned by updateBySilent is not kept, so its
        // outcome is seen only through its own logging.
        if (stateEvent != null) {
            updateBySilent(stateEvent);
        }
    }

    @Override
    public boolean isHwIDInstalled() {
        return AccountApi.getInstance().isHwIdInstalled();
    }

    @Override
    public Promise<Integer> updateByLaunchHwId(Activity activity) {
        return AccountApi.getInstance().signIn(activity);
    }

    @Override
    public Promise<Integer> updateBySilent(StateEvent stateEvent) {
        // The state machine's Bundle result is mapped by parseSilentResult, so callers receive an
        // integer code rather than the Bundle.
        return AccountStateMachine.getInstance7().handleEvent(stateEvent, null).thenApply(ApiImpl::parseSilentResult);
    }

    private static Promise.Result parseSilentResult(Promise.Result result) {
        // If the promise carries no Bundle, an empty one is used. Without an rsp_code key, the
        // code becomes -100; for example, an empty result yields the value -100.
        Bundle bundle = PromiseUtils.getResult(result, new Bundle());
        int rsp_code = bundle.getInt("rsp_code", -100);
        Logger.buildHeader(TAG, "updateBySilent() code:" + rsp_code + " ,bundle:" + bundle);
        // The rsp_code becomes the result value, while the first argument is 0 whatever the code
        // is.
        return new Promise.Result<>(0, rsp_code);
    }

    @Override
    public HwAccount getHwAccountFromCache() {
        // Login is checked on every read. Logging out therefore clears the cache on the next call,
        // which returns null rather than the stale account.
        if (!HwIDUtils.hasHwAccountLogin2()) {
            Logger.info("HmsModule", TAG, "getHwAccountFromCache not logged in, clear cache ");
            HwAccountCache.getInstance().invalidate();
            return null;
        } else {
            return HwAccountCache.getInstance().getData();
        }
    }

}
