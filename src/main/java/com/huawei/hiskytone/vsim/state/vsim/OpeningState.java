/*
 * Virtual SIM state with id 3 that, like ClosingState, filters raw status updates: code 1 calls
 * updateState only when the bundle holds a newStatus value listed by canHandleRawStatus. Unlike
 * ClosingState, it also handles code 4 via disableVSim and has no unfiltered code 10 path.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;

/**
 * 开启中状态
 */
class OpeningState extends VSimState {
    private static final String stateName = "OpeningState";

    OpeningState() {
        super(stateName, 3);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle arg) {
        Logger2.info(stateName, "handleEvent code: " + code);
        switch (code) {
            case 1:
                if (arg != null && arg.containsKey("newStatus")) {
                    // The key is already known to exist, so the default 0 applies only if the
                    // stored value isn't an int, and 0 is accepted either way.
                    int status = arg.getInt("newStatus", 0);
                    if (canHandleRawStatus(status)) {
                        Logger2.info(stateName, "canHandleRawState");
                        updateState(context, arg);
                    }
                } else {
                    Logger2.error(stateName, "do NOT handle raw state because of empty bundle");
                }
                break;
            case 6:
                handleLowVersion(context);
                break;
            case 4:
                return disableVSim(context);
            case 5:
                return exitVSim(context);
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
     * Accepts a wider set than ClosingState: 103, 201 and 305 pass here but are rejected there,
     * while 0, 101, 102 and 105 pass in both.
     */
    private boolean canHandleRawStatus(int status) {
        switch (status) {
            case 0:
            case 102:
            case 101:
            case 103:
            case 201:
            case 305:
            case 105:
                return true;
            default:
                return false;
        }
    }
}
