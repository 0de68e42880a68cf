/*
 * Virtual SIM state with id 2 that dispatches event codes to VSimState helpers; its code 2 branch
 * moves the machine to VSimStateManager.wifiAvailableState before answering.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;

/**
 * 关闭状态
 */
class ClosedState extends VSimState {
    private static final String stateName = "ClosedState";

    ClosedState() {
        super(stateName, 2);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle arg) {
        Logger2.info(stateName, "handleEvent code: " + code);
        switch (code) {
            case 1:
                updateState(context, arg);
                break;
            case 2:
                // The state is switched before the result 1 is built, so the caller's answer comes
                // after the transition has been requested.
                setState(context, VSimStateManager.wifiAvailableState);
                return createIntResult(1);
            case 4:
                return createBooleanResult(true);
            case 5:
                return exitVSim(context);
            case 6:
                handleLowVersion(context);
                break;
            default:
                Logger2.info(stateName, "handleEvent unknown event: " + code);
                break;
        }
        return null;
    }
}
