/*
 * Concrete UIWifiStateMachine that answers the login and range checks from the device position and
 * the login status. The singleton is built lazily under a class lock: the constructor installs a
 * UIWifiStateMachinePolicy, runs initMachine and then starts the policy, and
 * PositionUtil.refreshMcc runs once after that first build. Each override reads
 * PositionUtil.getPosition afresh on every call, and only CN_IN and CN_OUT count as in range.
 */
package com.huawei.hiskytone.logic.wlan;

import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.LoginStatus;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 连接Wifi UI显示状态机 <br/>
 */
public final class MainUIWifiStateMachine extends UIWifiStateMachine {
    private MainUIWifiStateMachine() {
        super("MainUIWifiStateMachine");
        // Order kept here: policy assigned first, then initMachine, then policy.start.
        this.policy = new UIWifiStateMachinePolicy(this);
        initMachine();
        policy.start();
    }

    private static MainUIWifiStateMachine instance;

    /**
     * 获取MainUIWifiStateMachine单例
     * @return 单例
     */
    public static UIWifiStateMachine getInstance() {
        synchronized (MainUIWifiStateMachine.class) {
            if (instance == null) {
                instance = new MainUIWifiStateMachine();
                // Runs only on the first call, after construction, while the class lock is still
                // held.
                PositionUtil.refreshMcc();
            }
            return instance;
        }
    }

    @Override
    protected boolean isNeedTransToLogin() {
        boolean loginState = false;
        int state = LoginStatus.getInstance().getStatus();
        Logger.i("MainUIWifiStateMachine", "isNeedTransToLogin curStatus:" + state);

        // At CN_OUT, login status 5, 10 or 20 is accepted; at any other position, CN_IN included,
        // only 20. E.g. status 10 at CN_IN returns true, meaning a move to login is needed.
        if (isOutCnRange()) {
            loginState = 5 == state
                      || 10 == state
                      || 20 == state;
        } else {
            loginState = 20 == state;
        }
        return !loginState;
    }

    @Override
    protected boolean isConnectedSsidInRange() {
        boolean isConectedInRange = false;
        if (isInCnRange()) {
            // At CN_IN the result follows WifiInfoMgr.isOnline, at CN_OUT its negation, and any
            // other position gives false.
            isConectedInRange = WifiInfoMgr.isOnline();
        } else if (isOutCnRange()) {
            isConectedInRange = !WifiInfoMgr.isOnline();
        }
        Logger.i("MainUIWifiStateMachine", "isConnectedSsidInRange:" + isConectedInRange);
        return isConectedInRange;
    }

    @Override
    protected boolean isInRange() {
        PositionEnum position = PositionUtil.getPosition();
        Logger.d("MainUIWifiStateMachine", "isInRange position:" + position);
        if (PositionEnum.CN_IN.equals(position) || PositionEnum.CN_OUT.equals(position)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isInCnRange() {
        PositionEnum position = PositionUtil.getPosition();
        Logger.d("MainUIWifiStateMachine", "isInCnRange position:" + position);
        if (PositionEnum.CN_IN.equals(position)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isOutCnRange() {
        PositionEnum position = PositionUtil.getPosition();
        Logger.d("MainUIWifiStateMachine", "isOutCnRange position:" + position);
        if (PositionEnum.CN_OUT.equals(position)) {
            return true;
        } else {
            return false;
        }
    }

}
