/*
 * Virtual SIM state with id 13 that reacts only to code 1, passed to updateState, and code 5,
 * returning exitVSim's result. Every other code is only logged, including 6, which most states
 * route to handleLowVersion.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;

/**
 * Root设备状态
 */
class RootDeviceState extends VSimState {
    private static final String stateName = "RootDeviceState";

    RootDeviceState() {
        super(stateName, 13);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle arg) {
        Logger2.info(stateName, "handleEvent code: " + code);
        switch (code) {
            case 1:
                updateState(context, arg);
                break;
            case 5:
                return exitVSim(context);
            default:
                Logger2.info(stateName, "handleEvent unknown event: " + code);
                break;
        }
        return null;
    }
}
