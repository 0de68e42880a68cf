/*
 * Do-nothing account provider: every method logs its own name and returns a failure value, which
 * is an already completed task, a null account or false. Callers therefore always get an answer,
 * but no account work is ever done and nothing is stored.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;

/**
 * Account provider used before a real one is chosen (AccountServiceWrapper's default delegate).
 * Every call logs and fails with code -100, without side effects.
 */
public class NullHwIdAccountProvider implements HwIdAccountProvider {
    /**
     * The log tag differs from the class name, so search logs for NullAccountService.
     */
    private static final String TAG = "NullAccountService";

    @Override
    public AsyncTasks<Integer> updateByLaunchHwId(Launcher launcher) {
        Logger2.info(TAG, "No implement updateByLaunchHwId");
        return failed();
    }

    @Override
    public AsyncTasks<Integer> updateByLaunchHwId(Activity activity) {
        Logger2.info(TAG, "No implement updateByLaunchHwId");
        return failed();
    }

    @Override
    public AsyncTasks<Integer> updateBySilent(StateEvent stateEvent) {
        Logger2.info(TAG, "No implement updateBySilent, StateEvent:" + stateEvent);
        return failed();
    }

    @Override
    public HwAccount getHwAccountFromCache() {
        Logger2.info(TAG, "No implement getHwAccountFromCache");
        // Callers must treat null as "no cached account"; this method never returns one.
        return null;
    }

    @Override
    public boolean isHwIDInstalled() {
        Logger2.info(TAG, "No implement isHwIDInstalled");
        // Always false here, whatever the device actually has installed.
        return false;
    }

    /**
     * Each call builds a new task and completes it with -1 and -100 before returning it, so no
     * task is shared between callers and none is ever left pending.
     */
    private static AsyncTasks<Integer> failed() {
        AsyncTasks<Integer> task = new AsyncTasks<>();
        task.complete(-1, -100);
        return task;
    }
}
