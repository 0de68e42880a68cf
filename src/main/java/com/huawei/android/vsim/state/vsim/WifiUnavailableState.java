/*
 * Handles events while the machine is in the Wi-Fi unavailable state (id 11). It shares the
 * disable, exit, closing, low-version and enable-result handling of the other states. It lets a
 * status update move out of this state only when the reported raw status is in a short allowed
 * list, while event 8 re-syncs from VSim's own status bundle with no filter.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.StateContext;

class WifiUnavailableState extends VSimState {
    WifiUnavailableState() {
        super("WifiUnavailableState", 11);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle bundle) {
        Logger.info("WifiUnavailableState", "handleEvent code: " + code);
        switch (code) {
            case 1:
                // Status updates need a bundle with newStatus; a value such as 203 is ignored and
                // the machine stays here. An allowed 0 is replaced by VSim's raw status inside
                // updateState, so the final state may be any mapped one, or a loading state.
                if (bundle != null && bundle.containsKey("newStatus")) {
                    int state = bundle.getInt("newStatus", 0);
                    if (isAllowedRawStatus(state)) {
                        updateState(context, bundle);
                    }
                } else {
                    Logger.error("WifiUnavailableState", "do NOT handle raw state because of empty bundle");
                }
                break;
            case 3:
                handleEnableVSimEnd(context, bundle);
                break;
            case 2:
                return makeResultBundle(90041);
            case 6:
                handleLowVersion(context);
                break;
            case 9:
                setState(context, VSimStateManager.closingState);
                break;
            case 4:
                return disableVSim(context);
            case 5:
                return exitVSim(context);
            case 8:
                // Passing null makes updateState read VSim's current status bundle, bypassing the
                // allowed-status filter of event 1.
                updateState(context, null);
                break;
            default:
                Logger.info("WifiUnavailableState", "handleEvent(), unknown event: " + code);
                break;
        }
        return null;
    }

    /**
     * Allows 305, 0, 101, 102 and 105. Any other value, including a missing key read as 0, is
     * handled the same way as the allowed 0.
     */
    private boolean isAllowedRawStatus(int rawStatus) {
        return (rawStatus == 305 ||
                rawStatus == 0 ||
                rawStatus == 101 ||
                rawStatus == 102 ||
                rawStatus == 105);
    }
}
