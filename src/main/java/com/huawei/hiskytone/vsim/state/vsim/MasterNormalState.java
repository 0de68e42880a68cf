/*
 * Virtual SIM state with id 6 that routes event codes to transitions and VSimState helpers. Code 7
 * goes to simReadyState and 9 to disabledState, 4 and 5 return disableVSim and exitVSim results,
 * and 3 and 6 call handleEnableVSimEnd and handleLowVersion.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;

/**
 * 主卡正常状态
 */
class MasterNormalState extends VSimState {
    private static final String STATE_NAME = "MasterNormalState";

    protected MasterNormalState() {
        super(STATE_NAME, 6);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle arg) {
        Logger2.info(STATE_NAME, "handleEvent code: " + code);
        switch (code) {
            case 1:
                updateState(context, arg);
                break;
            // Code 2 answers with the fixed integer 90041 without changing state, the same value
            // MasterRegisterState and the slave states return, whereas the two loading states
            // return 0.
            case 2:
                return createIntResult(90041);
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
                Logger2.info(STATE_NAME, "handleEvent unknown event: " + code);
                break;
        }
        return null;
    }
}
