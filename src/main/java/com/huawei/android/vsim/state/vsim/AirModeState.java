/*
 * Defines a VSimState constructed with the number 15 whose handleEvent routes integer event codes:
 * event 1 hands the bundle to updateState, event 2 returns the result bundle built from 90001,
 * event 5 returns exitVSim's bundle, and event 6 calls handleLowVersion.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.StateContext;

class AirModeState extends VSimState {
    AirModeState() {
        super("AirModeState", 15);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer event, Bundle data) {
        Logger.info("AirModeState", "handleEvent code: " + event);
        // Switching on the Integer unboxes it, so a null event throws NullPointerException; codes
        // not listed, event 4 included, are only logged.
        switch (event) {
            case 1:
                updateState(context, data);
                break;
            case 2:
                return makeResultBundle(90001);
            case 5:
                return exitVSim(context);
            case 6:
                handleLowVersion(context);
                break;
            default:
                Logger.info("AirModeState", "handleEvent unknown event: " + event);
        }
        return null;
    }
}
