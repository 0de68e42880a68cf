/*
 * Virtual SIM state with id 8 with the same event branches as SlaveNormalState, plus a getName
 * override that returns the stateName constant also passed to the superclass constructor.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;

/**
 * 从卡预加载状态
 */
class SlavePreloadState extends VSimState {
    private static final String stateName = "SlavePreloadState";

    SlavePreloadState() {
        super(stateName, 8);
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
            // Code 9 switches to disabledState; with no code 7 branch, simReadyState is not
            // reached from this method.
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

    /**
     * Returns the literal stateName rather than whatever the superclass stores, so the two stay
     * equal only while the constructor keeps passing stateName.
     */
    @Override
    public String getName() {
        return stateName;
    }
}
