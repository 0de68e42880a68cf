/*
 * Defines a VSimState constructed with the number 4 that filters status updates: an event 1 bundle
 * is acted on only when it carries newStatus and canHandleRawState accepts that value. Event 10
 * updates the state with no such filter, event 3 goes to handleEnableVSimEnd, and events 5 and 6
 * go to exitVSim and handleLowVersion.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.StateContext;

class ClosingState extends VSimState {
    ClosingState() {
        super("ClosingState", 4);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer event, Bundle data) {
        Logger.info("ClosingState", "handleEvent code: " + event);
        switch (event) {
            case 1:
                // The do-while(false) block lets break skip updateState for a refused code; both
                // the early return and the break end in a null result.
                do {
                    if (data == null || !data.containsKey("newStatus")) {
                        Logger.logMessage("ClosingState", "do NOT handle raw state because of empty bundle");
                        return null;
                    }
                    // Bundle.getInt falls back to 0 when newStatus holds a non-int value, and 0 is
                    // one of the accepted codes.
                    int rawState = data.getInt("newStatus", 0);
                    if (!canHandleRawState(rawState)) {
                        break;
                    }
                    updateState(context, data);
                } while (false);
                break;
            case 3:
                handleEnableVSimEnd(context, data);
                break;
            case 10:
                updateState(context, data);
                break;
            case 5:
                return exitVSim(context);
            case 6:
                handleLowVersion(context);
                break;
            default:
                Logger.info("ClosingState", "handleEvent unknown event: " + event);
        }
        return null;
    }

    /**
     * 能处理的状态
     *
     * <p>
     *
     * @param rawState
     *            底软上报的状态
     * @return 是否能处理
     */
    private boolean canHandleRawState(int rawState) {
        // Accepts only 0, 101, 102 and 105; for example 103 is refused here although OpeningState
        // accepts it.
        return rawState == 0 || rawState == 101
            || rawState == 102 || rawState == 105;
    }
}
