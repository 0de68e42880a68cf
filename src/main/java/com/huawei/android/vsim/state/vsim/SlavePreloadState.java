/*
 * Handles events while the machine is in the slave preload state (id SLAVE_PRELOAD_CODE). Status
 * updates, enable results, low-version and closing requests go to the shared VSimState helpers,
 * while disable and exit return their result Bundle to the caller. It has no case for event 7, so
 * that event is only logged here.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.StateContext;

class SlavePreloadState extends VSimState {
    SlavePreloadState() {
        super("SlavePreloadState", VSimState.SLAVE_PRELOAD_CODE);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle bundle) {
        Logger.info("SlavePreloadState", "handleEvent code: " + code);
        switch (code) {
            case 1:
                updateState(context, bundle);
                break;
            case 3:
                handleEnableVSimEnd(context, bundle);
                break;
            case 9:
                setState(context, VSimStateManager.closingState);
                break;
            case 6:
                handleLowVersion(context);
                break;
            case 4:
                return disableVSim(context);
            case 5:
                return exitVSim(context);
            case 2:
                // Event 2 is answered with a fixed integer result and causes no transition.
                return makeResultBundle(90041);
            default:
                Logger.info("SlavePreloadState", "handleEvent unknown event: " + code);
                break;
        }
        return null;
    }

    @Override
    public String getName2() {
        return "SlavePreloadState";
    }
}
