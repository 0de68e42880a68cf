/*
 * Defines a VSimState constructed with the number 13 that answers only two events: event 1 hands
 * the bundle to updateState and event 5 returns exitVSim's bundle; every other code, event 6
 * included, is logged and yields null.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.StateContext;

class RootDeviceState extends VSimState {
    RootDeviceState() {
        super("RootDeviceState", 13);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer event, Bundle data) {
        Logger.info("RootDeviceState", "handleEvent code: " + event);
        switch (event) {
            case 1:
                updateState(context, data);
                break;
            case 5:
                return exitVSim(context);
            default:
                Logger.info("RootDeviceState", "handleEvent unknown event: " + event);
        }
        return null;
    }
}
