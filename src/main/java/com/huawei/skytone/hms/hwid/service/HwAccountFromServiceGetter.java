/*
 * Fetches the signed-in account by running a silent update through the provider and then reading
 * the provider's cache. The outcome is packaged as a code plus an optional account. start() runs
 * the Void-input task through the base runner and attaches a debug log of the result, while
 * executeTask turns the provider's integer result into a CodeValue. The account is filled in only
 * when the update code is 0.
 */
package com.huawei.skytone.hms.hwid.service;

import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.HwIdAccountProvider;
import com.huawei.skytone.framework.ability.concurrent.KeyedTaskRunner;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;

public class HwAccountFromServiceGetter extends KeyedTaskRunner<CodeValue<HwAccount>, Void> {
    private static final String TAG = "HwAccountFromServiceGetter";

    private final HwIdAccountProvider provider;

    static {
        Logger.addTagItem(TAG, "HmsModule");
    }

    public HwAccountFromServiceGetter(HwIdAccountProvider provider) {
        this.provider = provider;
    }

    @Override
    protected AsyncTasks<CodeValue<HwAccount>> executeTask(Void input) {
        return provider.updateBySilent(StateEvent.GET_ACCESS_TOKEN).map(this::toAccountResult);
    }

    private AsyncTasks.TaskResult<CodeValue<HwAccount>> toAccountResult(AsyncTasks.TaskResult<Integer> v) {
        CodeValue<HwAccount> result = new CodeValue<>();
        // A missing or failed integer result falls back to -100, which leaves the value unset.
        int code = CallResults.getIntegerResult(v, -100);
        result.withCode(code);
        if (code == 0) {
            result.withValue(this.provider.getHwAccountFromCache());
        }
        // The outer task result is always 0; the update's real outcome travels in the CodeValue's
        // code.
        return new AsyncTasks.TaskResult<>(0, result);
    }

    public AsyncTasks<CodeValue<HwAccount>> start() {
        Logger.debug(TAG, "start() ...");
        // The task takes Void, so null is the only input passed.
        AsyncTasks<CodeValue<HwAccount>> ret = super.start2(null);
        ret.onComplete(HwAccountFromServiceGetter::logResult);
        return ret;
    }

    private static void logResult(AsyncTasks.TaskResult<CodeValue<HwAccount>> v) {
        CodeValue<HwAccount> result = CallResults.getResult(v, null);
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "end() :" + (result == null ? "NULL" : result.getValue()));
        }
    }
}
