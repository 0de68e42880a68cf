/*
 * Singleton state machine that owns one shared instance of each VSIM state and a table from
 * numeric status codes to those states, which VSimState.updateState reads. The constructor picks
 * the start state from whether VSIM is supported. setState wraps the base transition: it notes the
 * old state, switches, and then reports the old and new ids through NotifyHelper. It also sends
 * event 5 carrying "isAirPlaneOn" when entering or leaving airplaneModeState. Event code 11 is
 * handled here by an async sync-state call; every other code goes to the base machine.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.android.vsim.paystate.PayEvent;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.state.StateMachine;

import java.util.concurrent.Callable;

/**
 * VSim状态管理
 *
 */
public final class VSimStateManager extends StateMachine<Integer> {
    /**
     * Volatile, so double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile VSimStateManager instance;

    /**
     * TAG
     */
    private static final String TAG = "VSimStateManager";

    /**
     * defaultState默认状态
     */
    public static final State<Integer> defaultState = new UnknownState();
    /**
     * idleState闲置状态
     */
    public static final State<Integer> idleState = new InactiveState();
    /**
     * wifiUnavailableState Wifi不可用状态
     */
    public static final State<Integer> wifiUnavailableState = new ClosedState();
    /**
     * wifiAvailableState Wifi可用状态
     */
    public static final State<Integer> wifiAvailableState = new OpeningState();
    /**
     * disabledState不可用状态
     */
    public static final State<Integer> disabledState = new ClosingState();
    /**
     * enabledState可用状态
     */
    public static final State<Integer> enabledState = new MasterRegisterState();
    /**
     * enablingState正在启用状态
     */
    public static final State<Integer> enablingState = new MasterNormalState();
    /**
     * simLoadingState正在读卡状态
     */
    public static final State<Integer> simLoadingState = new SlaveRegisterState();
    /**
     * simReadyState卡已读取状态
     */
    public static final State<Integer> simReadyState = new WifiUnavailableState();
    /**
     * exitingState正在退出状态
     */
    public static final State<Integer> exitingState = new NotSupportState();
    /**
     * abnormalState异常状态
     */
    public static final State<Integer> abnormalState = new SlavePreloadState();
    /**
     * slaveAbnormalState异常状态
     */
    public static final State<Integer> slaveAbnormalState = new SlaveLimitedState();
    /**
     * lowVersionState低版本状态
     */
    public static final State<Integer> lowVersionState = new SlaveNormalState();
    /**
     * switchingState切卡状态
     */
    public static final State<Integer> switchingState = new RootDeviceState();
    /**
     * lowVersionHandlingState版本不对状态
     */
    public static final State<Integer> lowVersionHandlingState = new LowVersionState();
    /**
     * airplaneModeState飞行模式状态
     */
    public static final State<Integer> airplaneModeState = new AirModeState();


    /**
     * loadingMasterState正在读卡状态.
     */
    public static final State<Integer> loadingMasterState = new LoadingMasterState();

    /**
     * loadingSlaveState正在读卡状态.
     */
    public static final State<Integer> loadingSlaveState = new LoadingSlaveState();

    /**
     * 状态数组对象
     */
    public static final SparseArray<State<Integer>> stateByCode = new SparseArray<>(12);

    /**
     * 状态数组初始化
     */
    static {
        // Thirteen codes are put, one more than the initial capacity of 12, which SparseArray
        // grows as needed. Code 0 maps to defaultState, the same state updateState uses as its
        // fallback.
        stateByCode.put(VSimState.StateCodes.CODE_ZERO, defaultState);
        stateByCode.put(
                101, idleState
        );
        stateByCode.put(
                102, wifiUnavailableState
        );
        stateByCode.put(
                103, enabledState
        );
        stateByCode.put(
                104, enablingState
        );
        stateByCode.put(
                201, simLoadingState
        );
        stateByCode.put(
                202, abnormalState
        );
        stateByCode.put(
                203, lowVersionState
        );
        stateByCode.put(
                204, slaveAbnormalState
        );
        stateByCode.put(
                301, switchingState
        );
        stateByCode.put(
                302, lowVersionHandlingState
        );
        stateByCode.put(
                305, exitingState
        );
        stateByCode.put(105, airplaneModeState);
    }

    /**
     * Asks the API to handle a SYNC_STATE pay event with no extras, and returns null, so the async
     * result carries no Bundle.
     */
    private static class SyncStateTask implements Callable<Bundle> {

        @Override
        public Bundle call() throws Exception {
            VSimManager2.getApi().handlePayEvent(PayEvent.TYPE.SYNC_STATE, null);
            return null;
        }
    }

    /**
     * When VSIM is unsupported, the start state is a NoVSimState made here, not a shared constant,
     * so it has no entry in stateByCode.
     */
    private VSimStateManager() {
        super(
                VSimContext.getInstance().isVSimSupported() ? defaultState : new NoVSimState(), TAG
        );
    }

    /**
     * States are compared by reference, and an event is sent only when crossing into or out of
     * airplaneModeState; moving from airplane mode to airplane mode sends nothing.
     */
    private void notifyAirplaneModeChange(State<Integer> oldState,
            State<Integer> newState) {
        if (oldState == airplaneModeState && newState != airplaneModeState) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAirPlaneOn", false);
            EventDispatcher.getInstance().notifyEvent(5, bundle);
            return;
        }
        if (oldState != airplaneModeState && newState == airplaneModeState) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAirPlaneOn", true);
            EventDispatcher.getInstance().notifyEvent(5, bundle);
        }
    }

    public static VSimStateManager getInstance() {
        if (instance == null) {
            synchronized (VSimStateManager.class) {
                if (instance == null) {
                    instance = new VSimStateManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void setState(State<Integer> newState) {
        Logger.info(TAG, "setState: " + newState.getName());
        // Before the first transition mState may be null, so defaultState is used as the old state
        // to give the notification a valid id.
        State<Integer> oldState = defaultState;
        if (mState != null) {
            oldState = mState;
        }
        // The old state is taken before this call replaces mState, and both notifications run only
        // after the switch.
        super.setState(newState);
        NotifyHelper.getInstance().notifyVSimStatusChanged(newState.getId(), oldState.getId());
        notifyAirplaneModeChange(oldState, newState);
    }

    /**
     * Same as getState.
     */
    public State getCurrentState() {
        return getState();
    }

    /**
     * Same as handleEventAsync.
     */
    public AsyncTasks<Bundle> dispatchEvent(Integer code, Bundle extra) {
        return handleEventAsync(code, extra);
    }

    @Override
    public AsyncTasks<Bundle> handleEventAsync(Integer code, Bundle extra) {
        Logger.info(TAG, "Handle event: " + code);
        // The comparison unboxes code, so code must not be null.
        if (code == 11) {
            return AsyncTasks.callAsync(new SyncStateTask(), this);
        }
        return super.handleEventAsync(code, extra);
    }
}
