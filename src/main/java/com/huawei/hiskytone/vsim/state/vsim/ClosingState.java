/*
 * Virtual SIM state with id 4 that filters raw status updates. Code 1 passes its bundle to
 * updateState only when the bundle carries a newStatus value accepted by canHandleRawStatus, while
 * code 10 forwards the bundle with no filtering. Codes 3, 5 and 6 reuse the shared VSimState
 * helpers.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;

/**
 * 关闭中状态
 */
class ClosingState extends VSimState {
    private static final String stateName = "ClosingState";

    ClosingState() {
        super(stateName, 4);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle arg) {
        Logger2.info(stateName, "handleEvent code: " + code);
        switch (code) {
            case 1:
                // A null bundle or a missing newStatus key is logged as an error, while a present
                // value outside canHandleRawStatus is dropped without logging.
                if (arg != null && arg.containsKey("newStatus")) {
                    int status = arg.getInt("newStatus", 0);
                    if (canHandleRawStatus(status)) {
                        updateState(context, arg);
                    }
                } else {
                    Logger2.error(stateName, "do NOT handle raw state because of empty bundle");
                }
                break;
            case 6:
                handleLowVersion(context);
                break;
            case 3:
                handleEnableVSimEnd(context, arg);
                break;
            case 5:
                return exitVSim(context);
            case 10:
                updateState(context, arg);
                break;
            default:
                Logger2.info(stateName, "handleEvent unknown event: " + code);
                break;
        }
        return null;
    }

    /**
     * Whitelist of raw status values that may reach updateState from code 1; for example 101
     * returns true and 103 returns false.
     */
    private boolean canHandleRawStatus(int status) {
        switch (status) {
            case 0:
            case 101:
            case 102:
            case 105:
                return true;
            default:
                return false;
        }
    }
}
