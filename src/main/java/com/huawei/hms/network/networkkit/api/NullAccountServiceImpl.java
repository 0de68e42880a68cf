/*
 * HwIdAccountProvider used when no account support is available. Queries log and return null or
 * false. Each update method logs and returns a new AsyncTasks on which finish(-1, -100) has
 * already been called, so no sign-in or refresh ever runs.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;

public class NullAccountServiceImpl implements HwIdAccountProvider {

    private static final String TAG = "NullAccountService";

    @Override
    public HwAccount getHwAccountFromCache() {
        Logger2.info(TAG, "No implement  getHwAccountFromCache");
        // Null here means no account is available from the cache.
        return null;
    }

    @Override
    public boolean isHwIDInstalled() {
        Logger2.info(TAG, "No implement isHwIDInstalled");
        return false;
    }

    @Override
    public AsyncTasks<Integer> updateByLaunchHwId(Activity activity) {
        Logger2.info(TAG, "No implement updateByLaunchHwId");
        AsyncTasks<Integer> asyncTasks = new AsyncTasks<>();
        // finish runs before the task is returned, so the caller receives a task that already
        // holds these values.
        asyncTasks.finish(-1, -100);
        return asyncTasks;
    }

    @Override
    public AsyncTasks<Integer> updateBySilent(StateEvent stateEvent) {
        // String concatenation uses the event's toString and prints "null" for a null event.
        Logger2.info(TAG, "No implement updateBySilent, StateEvent:" + stateEvent);
        AsyncTasks<Integer> asyncTasks = new AsyncTasks<>();
        asyncTasks.finish(-1, -100);
        return asyncTasks;
    }

    @Override
    public AsyncTasks<Integer> updateByLaunchHwId(Launcher launcher) {
        Logger2.info(TAG, "No implement updateByLaunchHwId(launcher)");
        AsyncTasks<Integer> asyncTasks = new AsyncTasks<>();
        asyncTasks.finish(-1, -100);
        return asyncTasks;
    }
}
