/*
 * Virtual SIM state with id 12 that handles the same codes as SlaveNormalState. Code 9 moves to
 * disabledState, 4 and 5 return disableVSim and exitVSim results, 2 answers 90041, and 3 and 6
 * call handleEnableVSimEnd and handleLowVersion.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;

/**
 * VSIM不支持状态
 */
class NotSupportState extends VSimState {
    private static final String stateName = "NotSupportState";

    NotSupportState() {
        super(stateName, 12);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle arg) {
        Logger2.info(stateName, "handleEvent code: " + code);
        // Code 7 has no branch, so unlike MasterNormalState this method does not switch to
        // simReadyState on it; that code falls to the log-only default.
        switch (code) {
            case 1:
                updateState(context, arg);
                break;
            case 2:
                return createIntResult(90041);
            case 5:
                return exitVSim(context);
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
                Logger2.info(stateName, "handleEvent(), unknown event: " + code);
                break;
        }
        return null;
    }
}
