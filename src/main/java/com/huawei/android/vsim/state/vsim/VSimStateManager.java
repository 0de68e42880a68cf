/*
 * Singleton state machine that owns every VSim state object and routes events to them. Raw VSim
 * status codes map to states through stateMap, which VSimState.updateState reads. Events enter
 * through dispatchEvent or handleEvent17: event 11 runs as a pay-state sync task, and any other
 * code goes to the StateMachine base. Every state change passes through setState, which notifies
 * status listeners and sends air-mode events when entering or leaving airModeState.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.android.vsim.paystate.PayEvent;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.state.StateMachine;

import java.util.concurrent.Callable;

public final class VSimStateManager extends StateMachine {
    // 单件模式，防止重复创建
    private volatile static VSimStateManager instance;

    /**
     * One static instance per state, shared by the machine and by the states, which compare and
     * transition by these references.
     */
    public static final State unknownState = new UnknownState();//未知，初始化状态
    public static final State inactiveState = new InactiveState();//未激活状态
    public static final State closedState = new ClosedState();//已开启，关闭状态

    public static final State openingState = new OpeningState();//正在开通状态
    public static final State closingState = new ClosingState();//正在关闭状态

    public static final State masterRegisterState = new MasterRegisterState();//主卡正在注册状态

    public static final State masterNormalState = new MasterNormalState();//主卡注册正常状态
    public static final State slaveRegisterState = new SlaveRegisterState();//副卡注册状态

    public static final State wifiUnavailableState = new WifiUnavailableState();//Wi-Fi不可用状态

    public static final State notSupportState = new NotSupportState();//不支持套餐功能
    public static final State slavePreloadState = new SlavePreloadState();//副卡注册并上线状态
    public static final State slaveLimitedState = new SlaveLimitedState();//副卡注册受限（欠费）状态
    public static final State slaveNormalState = new SlaveNormalState();//副卡注册正常（网管上线）状态

    public static final State rootDeviceState = new RootDeviceState();//root设备状态

    public static final State lowVersionState = new LowVersionState();//版本切换
    public static final State airModeState = new AirModeState(); // 飞行模式
    public static final State loadingMasterState = new LoadingMasterState();
    public static final State loadingSlaveState = new LoadingSlaveState();

    /**
     * Names the older states and caches use for the states above.
     */
    public static final State OPENING_STATE = openingState;
    /**
     * These aliases point to the same objects, so identity comparisons hold whichever name is
     * used. PRELOAD and SLAVE_PRELOAD are both slavePreloadState, and WAITING is closingState.
     */
    public static final State LOADING_MASTER_STATE = loadingMasterState;
    public static final State LOADING_SLAVE_STATE = loadingSlaveState;
    public static final State CLOSED = closedState;
    public static final State WAITING = closingState;
    public static final State PRELOAD = slavePreloadState;
    public static final State SLAVE_PRELOAD = slavePreloadState;
    public static final State SLAVE_STATE = slaveNormalState;
    public static final State SLAVE_LIMITED_STATE = slaveLimitedState;


    /**
     * Keys are raw VSim status codes, not state ids: 201 maps to the slave register state whose id
     * is 7. Thirteen entries go into an initial capacity of 12, and SparseArray grows as needed.
     */
    public static final SparseArray<State> stateMap = new SparseArray<>(12);

    static {
        stateMap.put(0, unknownState);
        stateMap.put(101, inactiveState);
        stateMap.put(102, closedState);
        stateMap.put(103, masterRegisterState);
        stateMap.put(104, masterNormalState);
        stateMap.put(201, slaveRegisterState);
        stateMap.put(202, slavePreloadState);
        stateMap.put(203, slaveNormalState);
        stateMap.put(204, slaveLimitedState);
        stateMap.put(301, rootDeviceState);
        stateMap.put(302, lowVersionState);
        stateMap.put(305, notSupportState);
        stateMap.put(105, airModeState);
    }

    /**
     * Casts the code to Integer, so a non-Integer code throws ClassCastException. Routing through
     * dispatchEvent lets event 11 be intercepted here as well.
     */
    @Override
    public com.huawei.skytone.framework.ability.concurrent.Promise handleEvent17(Object eventCode, android.os.Bundle bundle) {
        return dispatchEvent((Integer) eventCode, bundle);
    }

    private VSimStateManager() {
        // When VSimContext reports no VSim support, the machine starts in NoVSimState, which has
        // no entry in stateMap.
        super(VSimContext.getInstance().isVSimSupported() ? unknownState : new NoVSimState(), "VSimStateManager");
    }

    /**
     * 单例
     */
    public static VSimStateManager getInstance() {
        // Double-checked locking on the volatile field creates one instance even when several
        // threads call this at once.
        if (instance == null) {
            synchronized (VSimStateManager.class) {
                if (instance == null) {
                    instance = new VSimStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * @return the state the machine is in
     */
    public State getCurrentState() {
        return getState();
    }

    @Override
    public void setState(State newState) {
        Logger.info("VSimStateManager", "setState: " + newState.getName2());
        // Before the first state is set, mState is null, so the previous id reported is
        // unknownState's.
        State prevState = unknownState;
        if (mState != null) {
            prevState = mState;
        }
        super.setState(newState);
        // Listeners are notified after the base setState call, with the new id first and the
        // previous id second.
        NotifyHelper.getInstance().notifyVSimStatusChanged(newState.getId2(), prevState.getId2());
        notifyAirplaneMode(prevState, newState);
    }

    private void notifyAirplaneMode(State prevState, State newState) {
        // Event 5 carries isAirPlaneOn false when leaving airModeState and true when entering it.
        // Moves between two other states, or from airModeState to itself, send nothing.
        if (prevState == VSimStateManager.airModeState &&
                newState != VSimStateManager.airModeState) {
            Bundle data = new Bundle();
            data.putBoolean("isAirPlaneOn", false);
            Dispatcher.getInstance().notifyEvent(5, data);
        } else if (prevState != VSimStateManager.airModeState &&
                newState == VSimStateManager.airModeState) {
            Bundle data = new Bundle();
            data.putBoolean("isAirPlaneOn", true);
            Dispatcher.getInstance().notifyEvent(5, data);
        }
    }

    public Promise<Bundle> dispatchEvent(Integer msg, Bundle para) {
        Logger.info("VSimStateManager", "Handle event: " + msg);
        // Comparing the Integer with 11 unboxes it, so a null code throws NullPointerException.
        // Event 11 never reaches the current state: it is submitted as an InitPayStateCallable
        // task on this machine, and its Promise is returned.
        if (msg == 11) {
            return Promise.submit(new InitPayStateCallable(), this);
        } else {
            // Calls the base handleEvent17 directly rather than the override above, which would
            // loop back here.
            return super.handleEvent17(msg, para);
        }

    }

    /**
     * Task for event 11: it asks VSim to handle a SYNC_STATE pay event and always yields null.
     */
    static class InitPayStateCallable implements Callable {
        private InitPayStateCallable() {
        }

        @Override
        public Object call() throws Exception {
            return initPayState();
        }

        public Bundle initPayState() throws Exception {
            VSim.getInstance().handlePayEvent(PayEvent.TYPE.SYNC_STATE, null);
            return null;
        }


    }
}
