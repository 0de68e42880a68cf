/*
 * Singleton state machine that drives refreshes of the cached account, starting in InitialState
 * and moving among the await, sign-out and wait-for-network states. Every asynchronous event first
 * passes a shared debounce check; a throttled event never reaches a state and is answered with
 * rsp_code -100. States record their result in lastCode through setStateCode, and buildResponse
 * copies it into each reply, so lastCode is how a state's result reaches the caller.
 */
package com.huawei.skytone.hms.hwid.data.update;

import android.os.Bundle;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.Lazy;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateMachine;
import com.huawei.skytone.uat.service.UatService;

/**
 * 账号缓存刷新状态机
 *
 */
public final class AccountStateMachine extends StateMachine<StateEvent> {

    private static final String TAG = "AccountUpdateStateMachine";

    static {
        Logger2.addTagItem(TAG, "HmsModule");
    }

    /**
     * initial state.
     */
    public static final UpdateState INITIAL_STATE = new InitialState();

    /**
     * aWaitState state.
     */
    public static final UpdateState AWAIT_STATE = new AwaitState();

    /**
     * signOut state.
     */
    public static final UpdateState SIGN_OUT_STATE = new SignOutState();

    /** 等待网络连接 */
    public static final UpdateState WAIT_NET_STATE = new WaitNetState();

    private static final Lazy<AccountStateMachine> INSTANCE = new Lazy<AccountStateMachine>() {
        @Override
        protected AccountStateMachine create() {
            return new AccountStateMachine();
        }
    };

    /**
     * 刷新结果码
     */
    private volatile int lastCode;

    /**
     * 状态事件控制器  防抖节流管理
     */
    private final StateEventControl eventControl = new StateEventControl();

    private AccountStateMachine() {
        super(INITIAL_STATE, TAG);
        Logger2.info(TAG, "AccountStateMachine create");

        // UatService is routed before INIT is queued, ahead of InitialState's call to isUatValid.
        Hive.INST.route(UatService.class);
        // eventControl is already set here, because field initialisers run before the constructor
        // body; INIT is never throttled, so this first event always goes through.
        handleEventAsync(StateEvent.INIT, null);
    }

    public static AccountStateMachine getInstance() {
        return INSTANCE.get();
    }

    public int getLastCode() {
        return lastCode;
    }

    @Override
    public AsyncTasks<Bundle> handleEventAsync(StateEvent stateEvent, Bundle extraArgs) {
        // Throttled events are answered without touching the state or lastCode; -100 is also the
        // code states record when no refresh ran.
        if (eventControl.isTooFrequent(stateEvent)) {
            Logger2.info(TAG, "handleEvent: " + stateEvent + ", Requests are too frequent ");
            Bundle bundle = new Bundle();
            bundle.putInt("rsp_code", -100); // 流控
            return AsyncTasks.completed(bundle);
        }
        return super.handleEventAsync(stateEvent, extraArgs);
    }

    /**
     * Written by states while they handle an event and read by buildResponse; the field is
     * volatile, so a code written on one thread is visible to a reader on another.
     */
    public void setLastCode(int lastCode) {
        this.lastCode = lastCode;
    }
}
