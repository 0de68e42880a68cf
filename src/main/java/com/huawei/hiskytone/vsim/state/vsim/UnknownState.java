/*
 * Virtual SIM state with id 0. Code 0 runs initState, code 1 applies the bundle only when its
 * isInitialized flag is true, and code 5 returns true without calling exitVSim.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;

/**
 * 初始状态
 */
class UnknownState extends VSimState {
    private static final String stateName = "UnknownState";

    UnknownState() {
        super(stateName, 0);
    }

    private Bundle initState(StateContext context) {
        Logger2.info(stateName, "initState begin");
        // Event 11 is dispatched through the manager with no bundle before the version check, so
        // it goes out on both the low-version and the normal path.
        VSimStateManager.getInstance().dispatchEvent(Integer.valueOf(11), null);
        if (checkVersion()) {
            handleLowVersion(context);
            return createBooleanResult(true);
        }
        // updateState receives a null bundle here, unlike the code 1 path, which requires
        // isInitialized; both paths of initState return true.
        updateState(context, null);
        Logger2.info(stateName, "initState successful");
        return createBooleanResult(true);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle arg) {
        Logger2.info(stateName, "handleEvent code: " + code);
        switch (code) {
            case 0:
                return initState(context);
            case 1:
                if (arg != null && arg.containsKey("isInitialized")
                        && arg.getBoolean("isInitialized")) {
                    updateState(context, arg);
                } else {
                    Logger2.error(stateName, "vsim is not initialized");
                }
                break;
            case 5:
                return createBooleanResult(true);
            default:
                Logger2.info(stateName, "handleEvent(), unknown event: " + code);
                break;
        }
        return null;
    }
}
