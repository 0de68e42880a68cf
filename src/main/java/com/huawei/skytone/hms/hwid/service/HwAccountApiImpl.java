package com.huawei.skytone.hms.hwid.service;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.hwid.api.AccountApi;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;
import com.huawei.skytone.hms.hwid.data.update.AccountStateMachine;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;

/**
 * Provider that reads the account from HwAccountCache and clears that cache whenever the user is
 * not logged in. Its install check, silent update and sign-in launch follow the same steps as
 * BaseServiceImpl, using the data.update AccountStateMachine and AccountApi.
 */
class HwAccountApiImpl extends BaseServiceImpl {

    private static final String TAG = "ApiImpl";

    static {
        Logger2.registerTag(TAG, "HmsModule");
    }

    @Override
    public HwAccount loadCachedAccount() {
        // The login check comes first, so a cached account is never returned while logged out; the
        // read also invalidates the cache in that case.
        if (!isHwIDLogined()) {
            Logger2.logWithModule("HmsModule", TAG, "getHwAccountFromCache not logged in, clear cache ");
            HwAccountCache.getInstance().invalidate();
            return null;
        }
        return HwAccountCache.getInstance().get();
    }

    @Override
    public boolean isHwIDInstalled() {
        return AccountApi.getInstance().isHwIdInstalled();
    }

    @Override
    public AsyncTasks<Integer> updateByLaunchHwId(Activity activity) {
        return updateByLaunchHwId(Launcher.of(activity));
    }

    private static TaskResult<Integer> parseSilentResult(TaskResult r) {
        // A missing result becomes an empty Bundle, so the code is -100. The status is always 0.
        Bundle result = CallResults.getResult2(r, new Bundle());
        final int code = result.getInt("rsp_code", -100);
        Logger2.debug(TAG, "updateBySilent() code:" + code + " ,bundle:" + result);
        return new TaskResult<Integer>(0, code);
    }

    @Override
    public AsyncTasks<Integer> updateBySilent(StateEvent updateEvent) {
        // The method reference binds to this class's parseSilentResult, so the log lines from a
        // silent update carry this class's tag.
        return AccountStateMachine.getInstance().handleEventAsync(updateEvent, null)
                .thenApply(HwAccountApiImpl::parseSilentResult);
    }

    @Override
    public AsyncTasks<Integer> updateByLaunchHwId(Launcher launcher) {
        return AccountApi.getInstance().launchSignIn(launcher);
    }
}
