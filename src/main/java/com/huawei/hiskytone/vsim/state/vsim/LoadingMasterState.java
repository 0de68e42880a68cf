/*
 * Virtual SIM state with id 16 that maps event codes onto transitions and VSimState helpers. Code
 * 7 moves to VSimStateManager.simReadyState and code 9 to disabledState, while codes 4 and 5
 * return the results of disableVSim and exitVSim. Code 2 answers with integer 0, and unlisted
 * codes are logged and return null.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;

/**
 * 主卡加载中状态
 */
public class LoadingMasterState extends VSimState {
    private static final String stateName = "LoadingMasterState";

    LoadingMasterState() {
        super(stateName, 16);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle arg) {
        Logger2.info(stateName, "handleEvent code: " + code);
        // Only codes 2, 4 and 5 return a value; all other branches, including both transitions,
        // fall through to return null.
        switch (code) {
            case 1:
                updateState(context, arg);
                break;
            case 2:
                return createIntResult(0);
            case 5:
                return exitVSim(context);
            case 7:
                setState(context, VSimStateManager.simReadyState);
                break;
            case 9:
                setState(context, VSimStateManager.disabledState);
                break;
            case 6:
                handleLowVersion(context);
                break;
            case 4:
                return disableVSim(context);
            case 3:
                handleEnableVSimEnd(context, arg);
                break;
            default:
                Logger2.info(stateName, "handleEvent unknown event: " + code);
                break;
        }
        return null;
    }
}
