/*
 * Defines a VSimState constructed with the number 2. Event 2 switches the context to OPENING_STATE
 * and answers with the bundle built from 1, event 4 answers with a bundle built from true, and
 * events 1, 5 and 6 go to updateState, exitVSim and handleLowVersion.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.StateContext;

class ClosedState extends VSimState {
    ClosedState() {
        super("ClosedState", 2);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer event, Bundle data) {
        Logger.info("ClosedState", "handleEvent code: " + event);
        switch (event) {
            case 1:
                updateState(context, data);
                break;
            case 2:
                // setState runs before the result bundle is built, so by the time the caller reads
                // the result the context already holds the new state.
                setState(context, VSimStateManager.OPENING_STATE);
                return makeResultBundle(1);
            case 4:
                return makeResultBundle(true);
            case 5:
                return exitVSim(context);
            case 6:
                handleLowVersion(context);
                break;
            default:
                Logger.info("ClosedState", "handleEvent unknown event: " + event);
        }
        return null;
    }
}
