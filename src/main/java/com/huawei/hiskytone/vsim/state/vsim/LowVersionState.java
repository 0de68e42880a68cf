/*
 * Virtual SIM state with id 14 that answers code 5 with exitVSim regardless of version, ignores
 * every other event while checkVersion reports true, and otherwise acts only on code 1.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;

/**
 * 版本较低时状态
 */
class LowVersionState extends VSimState {
    private static final String stateName = "LowVersionState";

    LowVersionState() {
        super(stateName, 14);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle arg) {
        Logger2.info(stateName, "handleEvent code: " + code);
        // The exit check comes before checkVersion, so code 5 is honored even while the
        // low-version condition persists; comparing the Integer to 5 unboxes it, so a null code
        // throws.
        if (code == 5) {
            return exitVSim(context);
        }
        if (checkVersion()) {
            Logger2.info(stateName, "low version");
            return null;
        }
        switch (code) {
            case 1:
                updateState(context, arg);
                break;
            default:
                Logger2.info(stateName, "handleEvent(), unknown event: " + code);
                break;
        }
        return null;
    }
}
