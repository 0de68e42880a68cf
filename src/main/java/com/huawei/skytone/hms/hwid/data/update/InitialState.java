/*
 * Entry state that decides, on INIT, where the machine starts. With no account signed in it goes
 * to sign-out; otherwise it goes to AwaitState and refreshes at once when the network is down, the
 * account cache is empty or isUatValid reports false. Only when all three checks pass does it stop
 * without a refresh, marking lastCode -100. Events other than INIT also record -100 before
 * reaching UpdateState's shared handling.
 */
package com.huawei.skytone.hms.hwid.data.update;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;
import com.huawei.skytone.uat.service.UatService;

/**
 * 初始状态
 *
 */
class InitialState extends UpdateState {

    private static final String TAG = "InitialState";

    static {
        Logger2.addTagItem(TAG, "HmsModule");
    }

    protected InitialState() {
        super(TAG, 0);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, StateEvent stateEvent, Bundle extraArgs) {
        if (stateEvent == StateEvent.INIT) {
            Logger2.debug(TAG, "handle Init");
            Hive hive = Hive.INST;
            // 未登录转入登出态，否则转入等待状态
            if (!hive.route(HmsService.class).isHwIDLogined()) {
                Logger2.debug(TAG, "hwid is not logined");
                context.setState(AccountStateMachine.SIGN_OUT_STATE);
                // Returns without touching lastCode; UpdateState.handleEvent acts only on
                // RECEIVE_SIGN_OUT, so INIT here just yields a reply.
                return super.handleEvent(context, stateEvent, extraArgs);
            }
            // The state changes before the checks below, so each delegateToState call lands in
            // AwaitState.
            context.setState(AccountStateMachine.AWAIT_STATE);
            // 若网络未连接，交由等待状态处理
            if (!NetworkUtils2.isNetworkConnected()) {
                Logger2.debug(TAG, "Network is not Connect");
                // Even with no network, DEFAULT goes to AwaitState, which tries the silent sign-in
                // and moves on according to the result code.
                return delegateToState(context, StateEvent.DEFAULT, null);
            }
            // 若账号缓存为null，执行自动更新账号信息动作
            if (HwAccountCache.getInstance().get() == null) {
                Logger2.debug(TAG, "HwAccount Cache is null");
                return delegateToState(context, StateEvent.DEFAULT, null);
            }
            if (!hive.route(UatService.class).isUatValid()) {
                Logger2.debug(TAG, "UatValid inValid");
                return delegateToState(context, StateEvent.DEFAULT, null);
            }
            Logger2.debug(TAG, "The current uid is cached");
        }
        // Reached for any non-INIT event, or when login, network, cache and UAT all check out;
        // -100 then means that no refresh ran.
        setStateCode(context, -100);
        return super.handleEvent(context, stateEvent, extraArgs);
    }
}
