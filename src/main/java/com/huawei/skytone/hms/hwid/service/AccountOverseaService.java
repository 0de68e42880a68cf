/*
 * Account provider that sends cache reads, init and login checks through the AccountStateMachine
 * from the state package. loadCachedAccount posts GET_HW_ACCOUNT_CACHE, blocks for the Bundle
 * result and unwraps its account_info bundle into an HwAccount. updateBySilent runs the base
 * update, then posts UPDATE_STATE inside the continuation and waits for it before passing the
 * original result on.
 */
package com.huawei.skytone.hms.hwid.service;

import android.content.Context;
import android.os.Bundle;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.hms.hwid.state.AccountStateMachine;

import java.util.Optional;

class AccountOverseaService extends BaseServiceImpl {

    private static final String TAG = "AccountOverseaService";

    private static Bundle getAccountInfo(Bundle result2) {
        return result2.getBundle("account_info");
    }

    private static HwAccount toHwAccount(Bundle r) {
        return new HwAccount().fromBundle(r);
    }

    /**
     * A null result, or a Bundle without account_info, gives a null account. The TaskResult is
     * still built with status 0.
     */
    private static TaskResult<HwAccount> readCachedAccount(TaskResult result) {
        HwAccount account = Optional.ofNullable(CallResults.getResult2(result, (Bundle) null))
                .map(result2 -> getAccountInfo(result2))
                .map(r -> toHwAccount(r))
                .orElse(null);
        Logger2.debug(TAG, "getHwAccountFromCacheImpl: HwAccount =" + account);
        return new TaskResult<>(0, account);
    }

    private static TaskResult<Integer> refreshStateAfterUpdate(TaskResult result) {
        // await blocks the continuation's thread until the state update finishes, so whoever
        // chains on updateBySilent sees the state after the refresh.
        AccountStateMachine.getInstance().get()
                .handleEventAsync(StateEvent.UPDATE_STATE, null).await();
        return result;
    }

    @Override
    public HwAccount loadCachedAccount() {
        Logger2.debug(TAG, "getHwAccountFromCacheImpl() ");
        // get() blocks the calling thread until the state machine has answered and the Bundle has
        // been converted.
        return AccountStateMachine.getInstance().get().handleEventAsync(
                StateEvent.GET_HW_ACCOUNT_CACHE, null)
                .thenApply(result -> readCachedAccount(result))
                .get();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        Logger2.debug(TAG, "init() ");
        // super.init runs first, so its isHwIDLogined check queries this state machine before INIT
        // is posted. INIT is fired without waiting.
        AccountStateMachine.getInstance().get().handleEventAsync(StateEvent.INIT, null);
    }

    @Override
    public boolean isHwIDLogined() {
        return AccountStateMachine.getInstance().get().isInService();
    }

    @Override
    public AsyncTasks<Integer> updateBySilent(StateEvent updateEvent) {
        Logger2.debug(TAG, "updateBySilent() ");
        AsyncTasks<Integer> future = super.updateBySilent(updateEvent);
        // 更新完成后刷新状态
        return future.thenApply(result -> refreshStateAfterUpdate(result));
    }
}
