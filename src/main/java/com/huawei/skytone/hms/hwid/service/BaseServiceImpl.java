/*
 * Shared base for account providers. init attaches an HwAccountReceiver so that each account
 * broadcast starts a silent update. It then either invalidates the account cache or fetches the
 * data.update AccountStateMachine singleton, depending on login and privacy. Silent updates post
 * the event to that state machine and turn the rsp_code in the result Bundle into an Integer.
 * loadCachedAccount is left to subclasses and backs getHwAccountFromCache.
 */
package com.huawei.skytone.hms.hwid.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hms.network.networkkit.api.HwIdAccountProvider;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.config.ServiceConfig;
import com.huawei.skytone.hms.hwid.api.AccountApi;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;
import com.huawei.skytone.hms.hwid.data.update.AccountStateMachine;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.hms.hwid.recevier.HwAccountReceiver;

abstract class BaseServiceImpl implements HwIdAccountProvider {

    private static final String TAG = "BaseImpl";

    /**
     * One receiver per provider instance. Its listener is attached in init.
     */
    private final HwAccountReceiver receiver = new HwAccountReceiver();

    static {
        Logger2.registerTag(TAG, "HmsModule");
    }

    public abstract HwAccount loadCachedAccount();

    /**
     * Each non-null broadcast event becomes a silent update whose task is not awaited. Because
     * updateBySilent is virtual, a subclass override such as the oversea refresh also runs here.
     */
    private void onHwIdStateChanged(StateEvent updateEvent) {
        if (updateEvent != null) {
            updateBySilent(updateEvent);
        }
    }

    @Override
    public HwAccount getHwAccountFromCache() {
        return loadCachedAccount();
    }

    @Override
    public void init(Context context) {
        Logger2.debug(TAG, "init() ");
        // The receiver registers before the listener is attached, so an event arriving between the
        // two calls is only logged by the receiver's fallback.
        receiver.init(context).onHwIdChanged(updateEvent -> onHwIdStateChanged(updateEvent));
        // The cache is dropped when not logged in, or when privacy is neither accepted nor
        // allowed. Otherwise only the state machine singleton is fetched.
        if (!isHwIDLogined() || (!ServiceConfig.getInstance().isPrivacyAccepted() && !ServiceConfig.getInstance().allowPrivacy())) {
            HwAccountCache.getInstance().invalidate();
        } else {
            AccountStateMachine.getInstance();
        }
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
        // A missing result falls back to an empty Bundle, so rsp_code reads as -100. The
        // TaskResult always carries status 0, with the response code as its value.
        Bundle result = CallResults.getResult2(r, new Bundle());
        final int code = result.getInt("rsp_code", -100);
        Logger2.debug(TAG, "updateBySilent() code:" + code + " ,bundle:" + result);
        return new TaskResult<Integer>(0, code);
    }

    @Override
    public AsyncTasks<Integer> updateBySilent(StateEvent updateEvent) {
        return AccountStateMachine.getInstance().handleEventAsync(updateEvent, null)
                .thenApply(BaseServiceImpl::parseSilentResult);
    }

    @Override
    public AsyncTasks<Integer> updateByLaunchHwId(Launcher launcher) {
        return AccountApi.getInstance().launchSignIn(launcher);
    }
}
