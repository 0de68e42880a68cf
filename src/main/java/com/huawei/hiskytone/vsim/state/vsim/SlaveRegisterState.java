/*
 * Virtual SIM state with id 7 whose switch matches MasterRegisterState case for case, including
 * 90041 for code 2. It differs from the other slave states by handling code 7 as a move to
 * simReadyState.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;

/**
 * 从卡注册中状态，和LoadingSlaveState 接收状态是一样的
 */
class SlaveRegisterState extends VSimState {
    private static final String stateName = "SlaveRegisterState";

    SlaveRegisterState() {
        super(stateName, 7);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle arg) {
        Logger2.info(stateName, "handleEvent code: " + code);
        switch (code) {
            case 1:
                updateState(context, arg);
                break;
            case 2:
                return createIntResult(90041);
            case 5:
                return exitVSim(context);
            // Codes 7 and 9 each call setState and return null, so the caller gets no result
            // bundle for either transition.
            case 7:
                setState(context, VSimStateManager.simReadyState);
                break;
            case 9:
                setState(context, VSimStateManager.disabledState);
                break;
            case 6:
                handleLowVersion(context);
                break;
            // Apart from codes 2 and 5, code 4 is the only branch here that returns a value.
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
