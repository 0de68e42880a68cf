/*
 * Virtual SIM state with id 17 whose event handling matches LoadingMasterState case for case.
 * Codes 7 and 9 switch to simReadyState and disabledState, 4 and 5 return disableVSim and exitVSim
 * results, 3 and 6 call handleEnableVSimEnd and handleLowVersion, and 2 answers 0.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;

/**
 * 从卡加载中状态, 和LoadingMasterState接收状态是一样的
 */
class LoadingSlaveState extends VSimState {
    private static final String stateName = "LoadingSlaveState";

    LoadingSlaveState() {
        super(stateName, 17);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle arg) {
        Logger2.info(stateName, "handleEvent code: " + code);
        // A change to any branch here must be repeated in LoadingMasterState for the two states to
        // keep answering identically.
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
