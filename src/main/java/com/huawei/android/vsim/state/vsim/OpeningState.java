/*
 * Defines a VSimState constructed with the number 3 that filters status updates like ClosingState
 * but accepts a wider set: event 1 acts only on a bundle carrying newStatus whose value
 * canHandleRawState accepts. Event 3 goes to handleEnableVSimEnd, event 4 returns disableVSim's
 * bundle, and events 5 and 6 go to exitVSim and handleLowVersion; there is no event 10 case.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.StateContext;

class OpeningState extends VSimState {
    OpeningState() {
        super("OpeningState", 3);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer event, Bundle data) {
        Logger.info("OpeningState", "handleEvent code: " + event);
        switch (event) {
            case 1:
                // The do-while(false) block lets break skip updateState for a refused code; a
                // missing bundle or key returns null at once.
                do {
                    if (data == null || !data.containsKey("newStatus")) {
                        Logger.logMessage("OpeningState", "do NOT handle raw state because of empty bundle");
                        return null;
                    }
                    // Bundle.getInt falls back to 0 when newStatus holds a non-int value, and 0 is
                    // accepted below.
                    int rawState = data.getInt("newStatus", 0);
                    if (!canHandleRawState(rawState)) {
                        break;
                    }
                    Logger.info("OpeningState", "canHandleRawState");
                    updateState(context, data);
                } while (false);
                break;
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
            default:
                Logger.info("OpeningState", "handleEvent unknown event: " + event);
        }
        return null;
    }

    /**
     * 能处理的状态
     *
     *
     * @param rawState 底软上报的状态
     * @return 是否能处理
     */
    private boolean canHandleRawState(int rawState) {
        // Accepts 0, 101, 102, 103, 105, 201 and 305; any other code, such as 104, leaves the
        // state unchanged.
        return rawState == 0
                || rawState == 102
                || rawState == 101
                || rawState == 103
                || rawState == 201
                || rawState == 305
                || rawState == 105;
    }
}
