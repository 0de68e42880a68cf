/*
 * Defines a VSimState constructed with the number 14 that handles event 5 before anything else, so
 * exitVSim runs even while isVersionTooLow reports true. While it does, every other event is
 * dropped with null; otherwise only event 1 reaches updateState.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.StateContext;

class LowVersionState extends VSimState {
    LowVersionState() {
        super("LowVersionState", 14);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer event, Bundle data) {
        Logger.info("LowVersionState", "handleEvent code: " + event);
        // event.intValue() throws NullPointerException on a null event.
        if (event.intValue() == 5) {
            return exitVSim(context);
        }
        if (isVersionTooLow()) {
            Logger.info("LowVersionState", "low version");
            return null;
        }
        switch (event.intValue()) {
            case 1:
                updateState(context, data);
                break;
            default:
                Logger.info("LowVersionState", "handleEvent(), unknown event: " + event);
        }
        return null;
    }
}
