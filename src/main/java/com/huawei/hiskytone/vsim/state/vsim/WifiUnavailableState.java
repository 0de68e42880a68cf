/*
 * One VSIM state, with id 11, that routes event codes to the base-class helpers. It handles raw
 * status reports, enable results, disable and exit requests, refreshes, low-version handling and a
 * forced move to disabledState. Event 2 is answered with an int result of 90041.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.StateContext;

/**
 * WIFI 未打开或者未连接状态
 *
 */
class WifiUnavailableState extends VSimState {
    /**
     * TAG
     */
    private static final String TAG = "WifiUnavailableState";

    WifiUnavailableState() {
        super(TAG, 11);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle extra) {
        Logger.info(TAG, "handleEvent code: " + code);
        switch (code) {
            case 1:
                // A raw status event needs a "newStatus" entry; without one, the state is left
                // unchanged.
                if (extra == null || !extra.containsKey("newStatus")) {
                    Logger.error(TAG, "do NOT handle raw state because of empty bundle");
                    break;
                }
                // Only statuses 305, 0, 101, 102 and 105 trigger an update from this state; others
                // are ignored. A status of 0 makes updateState query the live status instead.
                if (isRetryableStatus(extra.getInt("newStatus", 0))) {
                    updateState(context, extra);
                }
                break;
            case 3:
                handleEnableVSimEnd(context, extra);
                break;
            case 4:
                return disableVSim(context);
            case 5:
                return exitVSim(context);
            case 8:
                updateState(context, null);
                break;
            case 2:
                return createIntResult(90041);
            case 6:
                handleLowVersion(context);
                break;
            case 9:
                setState(context, VSimStateManager.disabledState);
                break;
            default:
                Logger.info(TAG, "handleEvent(), unknown event: " + code);
                break;
        }
        // Events that only change state, or that are unknown, return no Bundle.
        return null;
    }

    private boolean isRetryableStatus(int status) {
        return status == 305
                || status == 0
                || status == 101
                || status == 102
                || status == 105;
    }
}
