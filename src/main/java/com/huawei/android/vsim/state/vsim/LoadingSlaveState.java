/*
 * Defines a VSimState constructed with the number 17 whose event table is the same as
 * LoadingMasterState's. Events 1, 3 and 6 go to updateState, handleEnableVSimEnd and
 * handleLowVersion, events 4 and 5 return the bundles from disableVSim and exitVSim, and events 7
 * and 9 call setState with LOADING_SLAVE_STATE and LOADING_MASTER_STATE.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.StateContext;

class LoadingSlaveState extends VSimState {
    LoadingSlaveState() {
        super("LoadingSlaveState", 17);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer event, Bundle data) {
        Logger.info("LoadingSlaveState", "handleEvent code: " + event);
        switch (event) {
            case 1:
                updateState(context, data);
                break;
            case 2:
                // Event 2 answers with the bundle built from 0, not the 90041 used by the normal
                // states.
                return makeResultBundle(0);
            case 3:
                handleEnableVSimEnd(context, data);
                break;
            case 4:
                return disableVSim(context);
            case 5:
                return exitVSim(context);
            case 6:
                handleLowVersion(context);
                break;
            case 7:
                setState(context, VSimStateManager.LOADING_SLAVE_STATE);
                break;
            case 9:
                setState(context, VSimStateManager.LOADING_MASTER_STATE);
                break;
            default:
                Logger.info("LoadingSlaveState", "handleEvent unknown event: " + event);
        }
        return null;
    }
}
