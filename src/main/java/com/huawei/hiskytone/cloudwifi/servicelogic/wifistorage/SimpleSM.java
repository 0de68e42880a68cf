/*
 * Runs a chain of SimpleIState steps. run3 executes the initial state, then keeps executing
 * whatever followingState holds until it is null. All states share that single field, so each step
 * must set the next one, or null to finish. run3 itself never clears the field.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.wifistorage;

import com.huawei.cloudwifi.logic.wifis.exception.AbortException;
import com.huawei.cloudwifi.logic.wifis.exception.ConnectWifiTimeOutException;
import com.huawei.cloudwifi.logic.wifis.exception.WifiDisableException;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 有限状态机
 */
public abstract class SimpleSM {

    private SimpleIState initialState;

    private SimpleIState followingState;

    public SimpleSM() {
        Logger.info(getTag2(), "constructor");
    }

    public void setInitialState(SimpleIState state) {
        initialState = state;
    }

    /**
     * run方法
     *
     * @throws AbortException            失败
     * @throws ConnectWifiTimeOutException 超时
     * @throws WifiDisableException          失败
     */
    public void run3() throws AbortException, ConnectWifiTimeOutException, WifiDisableException {
        SimpleIState current = initialState;
        while (current != null) {
            current.execute();
            // If nothing calls setFollowingState between iterations, the same state runs again.
            // For example, if A sets B and B sets null, the run is A, B, exit. An exception from
            // execute leaves the loop and skips the exit log.
            current = followingState;
        }
        Logger.info(getTag2(), "exit");
    }

    protected abstract String getTag2();

    /**
     * 设置下一状态
     *
     * @param state 下一状态
     */
    public void setFollowingState(SimpleIState state) {
        followingState = state;
    }
}
