/*
 * Virtual SIM state with id 15 that routes incoming event codes to the shared VSimState helpers,
 * and answers code 2 with a fixed integer without changing state.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;

/**
 * 飞行模式状态, 作为飞行模式时虚拟SIM卡的状态
 */
class AirModeState extends VSimState {
    private static final String stateName = "AirModeState";

    AirModeState() {
        super(stateName, 15);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle arg) {
        Logger2.info(stateName, "handleEvent code: " + code);
        // Switching on the boxed Integer unboxes it, so a null code throws NullPointerException;
        // every branch except codes 2 and 5 ends by returning null.
        switch (code) {
            case 1:
                updateState(context, arg);
                break;
            case 2:
                return createIntResult(90001);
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
