/*
 * Defines a VSimState constructed with the number 12 whose event table is the same as
 * SlaveNormalState's: events 1, 3 and 6 go to updateState, handleEnableVSimEnd and
 * handleLowVersion, events 4 and 5 return the bundles from disableVSim and exitVSim, and event 9
 * calls setState with LOADING_MASTER_STATE.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.StateContext;

class NotSupportState extends VSimState {
    NotSupportState() {
        super("NotSupportState", 12);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer event, Bundle data) {
        Logger.info("NotSupportState", "handleEvent code: " + event);
        // There is no event 7 case, so a request for LOADING_SLAVE_STATE is only logged here.
        switch (event) {
            case 1:
                updateState(context, data);
                break;
            case 2:
                return makeResultBundle(90041);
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
            case 9:
                setState(context, VSimStateManager.LOADING_MASTER_STATE);
                break;
            default:
                Logger.info("NotSupportState", "handleEvent(), unknown event: " + event);
        }
        return null;
    }
}
